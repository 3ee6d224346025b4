package com.talrirex.minenavi.mapdal;

/**
 * poi类型id
 */
public class PoiTypeId {

    /** 非POI **/
    public static final int none = 0;

    /** 中餐馆 **/
    public static final int chineseFood1 = 1;

    /** 外国餐馆 **/
    public static final int foreignFood = 2;

    /** 地方风味小吃馆 **/
    public static final int localFavorAndFameBrasserie = 3;

    /** 快餐 **/
    public static final int fastFood1 = 4;

    /** 酒吧 **/
    public static final int bar = 5;

    /** 冷饮店 **/
    public static final int coldDrinkShop = 6;

    /** 咖啡店 **/
    public static final int coffeeShop = 7;

    /** 茶楼 **/
    public static final int teahouse = 8;

    /** 星级宾馆 **/
    public static final int starRatedHotel = 9;

    /** 一般旅馆 **/
    public static final int generalHotel = 10;

    /** 公寓式酒店 **/
    public static final int apartments = 11;

    /** 普通出租公寓 **/
    public static final int ordinaryRentalApartments = 12;

    /** 住宅区 **/
    public static final int residentialArea = 13;

    /** 小商品市场 **/
    public static final int smallCommoditiesMarket = 14;

    /** 购物中心 **/
    public static final int shoppingMall = 15;

    /** 食品杂货店 **/
    public static final int groceryStore = 16;

    /** 便利店 **/
    public static final int convenienceStore = 17;

    /** 超级市场 **/
    public static final int supermarket = 18;

    /** 综合品商店 **/
    public static final int cigaretteWineSnack = 19;

    /** 面包店 **/
    public static final int bakery = 20;

    /** 农贸市场 **/
    public static final int agriculturalMarket = 21;

    /** 茶叶店 **/
    public static final int tea = 22;

    /** 烟酒专卖店 **/
    public static final int cigaretteAlcohol = 23;

    /** 地方特产店 **/
    public static final int localFood = 24;

    /** 保健食品店 **/
    public static final int healthCareFood = 25;

    /** 购物类 一般零售店(商店) **/
    public static final int retailOfStapleFoodAndNonStapleFood = 26;

    /** 服饰鞋帽商店 **/
    public static final int clothes = 27;

    /** 眼镜店 **/
    public static final int glasses = 28;

    /** 母婴用品店 **/
    public static final int maternalSupplies = 29;

    /** 化妆品店 **/
    public static final int cosmetics = 30;

    /** 体育用品商店 **/
    public static final int sportsFacilityShop = 31;

    /** 书店 **/
    public static final int bookstore = 32;

    /** 报刊亭 **/
    public static final int newsstand = 33;

    /** 音像店 **/
    public static final int videoAudioShop = 34;

    /** 钟表店 **/
    public static final int clockWatch = 35;

    /** 珠宝首饰店 **/
    public static final int jewelry = 36;

    /** 工艺品礼品店 **/
    public static final int craftPresent = 37;

    /** 古玩店 **/
    public static final int antiqueShop = 38;

    /** 乐器专卖店 **/
    public static final int instrumentShop = 39;

    /** 玩具店 **/
    public static final int toyshop = 40;

    /** 文具店 **/
    public static final int stationery = 41;

    /** 药品零售 **/
    public static final int pharmacy = 42;

    /** 医疗器械零售 **/
    public static final int medicalDevices = 43;

    /** 电器类商店 **/
    public static final int electricalApplicationRetail = 44;

    /** 电脑数码产品商店 **/
    public static final int pcDigitalProducts = 45;

    /** 通信器材商店 **/
    public static final int communicationEquipment = 46;

    /** 五金电料商店 **/
    public static final int hardware1 = 47;

    /** 五金电料商店 **/
    public static final int hardware2 = 48;

    /** 家具店 **/
    public static final int furnishings = 49;

    /** 家庭建材零售 **/
    public static final int homeBuildingMaterialsRetail = 50;

    /** 灯具及照明用具商店 **/
    public static final int lampsAndLanterns = 51;

    /** 家庭用品店 **/
    public static final int homeAccessories = 52;

    /** 其他零售店/商店 **/
    public static final int otherRetailStores = 53;

    /** 花卉商店 **/
    public static final int flowerShop = 54;

    /** 宠物用品商店 **/
    public static final int petShop = 55;

    /** 跳蚤市场 **/
    public static final int fleaMarket = 56;

    /** 汽车保养维修 **/
    public static final int automobileMaintenance = 57;

    /** 丧葬用品商店 **/
    public static final int funeralSupplies = 58;

    /** 宗教用品商店 **/
    public static final int religiousSupplies = 59;

    /** 汽车零售 汽车制造商推荐汽车零售 **/
    public static final int manufacturerSRecommendedRetailAutomotive = 60;

    /** 中古車販売会社 二手車销售点 **/
    public static final int usedCarDealersPlaces = 61;

    /** 汽车修理 厂商推荐的汽车修理 **/
    public static final int manufacturersRecommendCarRepair = 62;

    /** 汽车租赁 租车公司 **/
    public static final int carRental = 63;

    /** 代售点 汽车售票处 **/
    public static final int representative = 64;

    /** 汽车服务 汽车代理服务 **/
    public static final int automobileDealershipServices = 65;

    /** 汽车销售 厂商推荐汽车中古车销售 **/
    public static final int manufacturersRecommendUsedCarTrading = 66;

    /** 汽车服务 制动冷却区 **/
    public static final int brakeCoolingZone = 67;

    /** 银行 **/
    public static final int bank = 68;

    /** ATM 自助银行 **/
    public static final int atmSelfServiceBank = 69;

    /** 证券公司证券经纪公司 **/
    public static final int securitiesFirm = 70;

    /** 典当拍卖 **/
    public static final int pawnAuctions = 71;

    /** 金融 保险公司 **/
    public static final int insurance = 72;

    /** 技术培训学校 **/
    public static final int techniqueTrainingSchool = 73;

    /** 教育 幼儿园 **/
    public static final int kindergarten = 74;

    /** 小学 **/
    public static final int elementarySchool = 75;

    /** 初中 **/
    public static final int middleSchool = 76;

    /** 技校 **/
    public static final int technicalSchool = 77;

    /** 大学 **/
    public static final int universityAndCollege = 78;

    /** 教学楼 **/
    public static final int teachingBuilding = 79;

    /** 校系 **/
    public static final int schoolDepartment = 80;

    /** 报名点 **/
    public static final int registration = 81;

    /** 驾校或驾驶培训中心 **/
    public static final int driveSchool = 82;

    /** 考试中心 **/
    public static final int examinationCenter = 83;

    /** 新闻社(通讯社) **/
    public static final int newsAgency = 84;

    /** 广播电台，电视台 **/
    public static final int broadcastingStation = 85;

    /** 图书馆 **/
    public static final int library = 86;

    /** 数据中心 **/
    public static final int dataCenter = 87;

    /** 博物馆 **/
    public static final int museum = 88;

    /** 美术馆 **/
    public static final int artGallery = 89;

    /** 科技馆 **/
    public static final int scienceAndTechniqueCenter = 90;

    /** 文化宫 **/
    public static final int culturalPalace = 91;

    /** 歌舞团，歌舞厅 **/
    public static final int songDanceEnsemble = 92;

    /** 医院 **/
    public static final int hospital = 93;

    /** 综合医院 综合医院 **/
    public static final int generalHospital = 94;

    /** 专科医院 **/
    public static final int specialistHospital = 95;

    /** 私人诊所 **/
    public static final int privateClinic = 96;

    /** 医疗保健 医院内的医疗设施 **/
    public static final int hospitalSMedicalFacilities = 97;

    /** 医疗保健 医院内的急救出口 **/
    public static final int hospitalEmergencyExits = 98;

    /** 社区医疗 **/
    public static final int communityMedicalTreatment = 99;

    /** 牙科 **/
    public static final int dentalClinic = 100;

    /** 防疫站 疾病预防控制中心 **/
    public static final int epidemicPrevention = 101;

    /** 医疗保健 医疗机构 **/
    public static final int medicalInstitutions = 102;

    /** 血液中心 **/
    public static final int bloodDonationHouse = 103;

    /** 社会保障机构 **/
    public static final int socialSecurityInstitutions = 104;

    /** 体育场馆 体育馆 **/
    public static final int gymnasium = 105;

    /** 体育场馆 羽毛球馆 **/
    public static final int badminton = 106;

    /** 体育场馆 网球场馆 **/
    public static final int tennisCourt = 107;

    /** 体育场馆 保龄球馆 **/
    public static final int bowlingAlley = 108;

    /** 体育场馆 滑雪场 **/
    public static final int skiArea = 109;

    /** 体育场馆 高尔夫球场 **/
    public static final int golfCourse = 110;

    /** 体育场馆 高尔夫练习场 **/
    public static final int golfDrivingRanges = 111;

    /** 体育场馆 赛马场 **/
    public static final int horseRaceCourse = 112;

    /** 体育场馆 垂钓场 **/
    public static final int fishing = 113;

    /** 体育场馆 溜冰场 **/
    public static final int skating = 114;

    /** 体育场馆 卡拉OK场所 **/
    public static final int karaoke = 115;

    /** 体育场馆 夜总会、迪厅 **/
    public static final int nightClub = 116;

    /** 休闲健身 **/
    public static final int recreationAndFitness = 117;

    /** 体育场馆 棋牌室 **/
    public static final int chessRoom = 118;

    /** 体育场馆 网吧 **/
    public static final int netBar = 119;

    /** 体育场馆 跑马场 **/
    public static final int jockeyClub = 120;

    /** 赛马、赛狗、格斗竞技 彩票 **/
    public static final int lottery = 121;

    /** 彩票授权点、彩票销售点 **/
    public static final int lotterySales = 122;

    /** 体育场馆 电影院 **/
    public static final int cinema = 123;

    /** 剧院 **/
    public static final int theatre = 124;

    /** 体育场馆 狗竞技场 **/
    public static final int dogtrack = 125;

    /** 民俗风情 民俗风情 **/
    public static final int ethnicTour = 126;

    /** 休闲娱乐场所 度假村 **/
    public static final int holidayVillage = 127;

    /** 休闲娱乐场所 露天游泳池 **/
    public static final int outdoorSwimming = 128;

    /** 休闲娱乐场所 公园 **/
    public static final int park = 129;

    /** 广场 **/
    public static final int plaza = 131;

    /** 休闲娱乐场所 街心花园 **/
    public static final int streetGarden = 130;

    /** 休闲娱乐场所 游乐园 **/
    public static final int amusementPark = 132;

    /** 休闲娱乐场所 动物园 **/
    public static final int zoo = 133;

    /** 休闲娱乐场所 植物园 **/
    public static final int arboretum = 134;

    /** 休闲娱乐场所 水族馆 **/
    public static final int aquarium = 135;

    /** 党派社团 政府部门 党派机构 **/
    public static final int ordinaryGovernmentAgencies = 137;

    /** 政府及社会团体 中央国家机构 **/
    public static final int theNationalGovernment = 138;

    /** 政府及社会团体 省政府 **/
    public static final int theProvincialGovernment = 139;

    /** 政府及社会团体 市政府 **/
    public static final int theMunicipalGovernment = 140;

    /** 政府及社会团体 区政府 **/
    public static final int theDistrictGovernment = 141;

    /** 政府及社会团体 县政府 **/
    public static final int theCountyGovernment = 142;

    /** 该区政府 **/
    public static final int theDistrictGovernmentGuangzhouMainlandOnly = 143;

    /** 政府及社会团体 省市自治区政府 **/
    public static final int provincialAndMunicipalitiesAndAutonomousGovernment = 144;

    /** 政府及社会团体 市县级政府 **/
    public static final int municipalAndCountyGovernment = 145;

    /** 政府及社会团体 乡镇政府 **/
    public static final int townshiPgovernment = 146;

    /** 政府机构 **/
    public static final int administrativeOfficeHall = 147;

    /** 北京 **/
    public static final int theBeijing = 148;

    /** 委员会 **/
    public static final int committee = 149;

    /** 边境口岸 **/
    public static final int borderCrossings = 150;

    /** 政府及社会团体 派出所 **/
    public static final int policeStation1 = 151;

    /** 派出所 公安局 **/
    public static final int publicSecurityBureau = 152;

    /** 政府及社会团体 公安分局 **/
    public static final int policeStation2 = 153;

    /** 政府及社会团体 交通管理局 **/
    public static final int trafficPolice = 154;

    /** 消防 **/
    public static final int fireFighting = 155;

    /** 结社 **/
    public static final int association = 156;

    /** 宗教 **/
    public static final int religion = 157;

    /** 佛教道教寺庙 **/
    public static final int buddhistTaoistTemple = 158;

    /** 天主教 **/
    public static final int catholicism = 159;

    /** 新教，基督教 **/
    public static final int christianism = 160;

    /** 清真 **/
    public static final int mohammedanism = 161;

    /** 其他（外国机构） **/
    public static final int otherForeignAgencies = 162;

    /** 领事馆，大使馆，代表处 **/
    public static final int embassyConsulate = 163;

    /** 签证处 **/
    public static final int visaOffice = 164;

    /** 展览 **/
    public static final int exhibition = 165;

    /** 文化培训 **/
    public static final int trainingCenter = 166;

    /** 建筑物 **/
    public static final int building = 167;

    /** 商务住宅 **/
    public static final int businessCenterHouse = 168;

    /** 商务住宅 商务公建 **/
    public static final int businessCombination = 169;

    /** 商务住宅 其他租赁服务 **/
    public static final int otherRentalServices = 170;

    /** 商务住宅 路边停车 **/
    public static final int streetParking = 171;

    /** 写字楼 **/
    public static final int office = 172;

    /** 商务住宅 商务服务 **/
    public static final int businessServices = 173;

    /** 商务住宅 人才市场 **/
    public static final int humanResourceMarket = 174;

    /** 商务住宅 旅游公司(旅行社) **/
    public static final int touristAgency = 175;

    /** 商务住宅 家政服务 **/
    public static final int housekeeping = 176;

    /** 摩托车 **/
    public static final int motorcycles = 177;

    /** 商务住宅 上门维修服务 **/
    public static final int applianceRepair = 178;

    /** 水站 **/
    public static final int waterStation1 = 179;

    /** 动物就诊 **/
    public static final int petClinic = 180;

    /** 洗染店 **/
    public static final int laundryDryCleaner = 181;

    /** 服装加工 **/
    public static final int customClothing = 182;

    /** 生活服务 鞋包修补 **/
    public static final int furShoesBagMaintenance = 183;

    /** 美容美发服务 **/
    public static final int beautySalons = 184;

    /** 美甲 **/
    public static final int manicure = 185;

    /** SPA水疗 **/
    public static final int spa = 186;

    /** 婚庆服务 **/
    public static final int weddingServices = 187;

    /** 殡葬服务 **/
    public static final int cremationCenter = 188;

    /** 殡葬服务 墓地陵园 **/
    public static final int cemetery = 189;

    /** 邮局 **/
    public static final int postOffice = 190;

    /** 照相馆婚纱摄影店 **/
    public static final int photoStudio = 191;

    /** 公共厕所 **/
    public static final int publicToilet = 192;

    /** 房地产 房地产中介机构 **/
    public static final int estateAgent = 193;

    /** 房地产 物业管理机构 **/
    public static final int officeServices = 194;

    /** 货物提取点 **/
    public static final int cargoPickup = 195;

    /** 婚姻介绍所 **/
    public static final int marriageAgency = 196;

    /** 房地产 电信服务网点 **/
    public static final int telecom = 197;

    /** 售票处 **/
    public static final int ticketCenterBookingOffice = 198;

    /** 缴费营业网点 **/
    public static final int paymentBusinessOffice = 199;

    /** 售券处 **/
    public static final int sightseeingTicket = 200;

    /** 其他服务 **/
    public static final int otherServices = 201;

    /** 公司企业 公司 **/
    public static final int company = 202;

    /** 公司企业 矿物质厂 **/
    public static final int mineralFactoryEnterprise = 203;

    /** 公司企业 工业区 **/
    public static final int industrialZone = 204;

    /** 公司企业 其它企事业单位 **/
    public static final int otherUnits = 205;

    /** 车站 **/
    public static final int station = 206;

    /** 铁路站点 **/
    public static final int railwayStation = 207;

    /** 铁路到达点 **/
    public static final int railwayStationToReach = 208;

    /** 货运火车 **/
    public static final int freightTrain = 209;

    /** 汽车站 **/
    public static final int coachStation = 210;

    /** 地铁站出入口 **/
    public static final int subwayStationEntranceExit = 211;

    /** 地铁站 **/
    public static final int subwayStation = 212;

    /** 磁浮站入口 **/
    public static final int maglevTrainEntranceExit = 213;

    /** 轮渡码头 **/
    public static final int ferry = 214;

    /** 机场 **/
    public static final int airport = 215;

    /** 登机口 **/
    public static final int boardingGate = 216;
    /** 到达出发登机口 **/

    public static final int airportArrivalDepartureGates = 217;
    /** 机场航站楼 **/

    public static final int airportTerminalCity = 218;
    /** 快运 **/

    public static final int transportationExpress = 219;
    /** 桥 **/

    public static final int bridge = 220;
    /** 高架桥 **/

    public static final int overpass = 221;
    /** 高速公路出口 **/

    public static final int exitOfExpressway = 222;
    /** 高速公路入口 **/

    public static final int entranceOfExpressway = 223;
    /** 停车场 高速公路服务区 **/

    public static final int saOnExpressway = 224;
    /** 高速公路停车区 **/

    public static final int paOnExpressway = 225;
    /** 路旁停车场 高速公路收费站 **/

    public static final int saPaOnExpresswayTollStation = 226;
    /** 室内停车场 **/

    public static final int indoorParkingLot = 227;
    /** 停车场 地上露天停车场 **/

    public static final int theOutdoorParkingLotOnTheGround = 228;
    /** 路旁停车泊车换乘 **/

    public static final int parkRide = 229;
    /** 卡车停车场 **/

    public static final int truckParkingLot = 230;
    /** 加油站 **/

    public static final int petrolStation = 231;
    /** 加气站 **/

    public static final int gasStation = 232;
    /** 油气合建站 **/

    public static final int petrolAndGasStation = 233;
    /** 电动汽车充电站 **/

    public static final int electricVehicleChargingStation = 234;
    /** 超限测试站 **/

    public static final int overrunOverloadTestingStation = 235;
    /** 汽车服务 汽车检测 **/

    public static final int automobileInspection = 236;
    /** 汽车服务 刹车失灵缓冲区 **/

    public static final int bufferBrakeFailure = 237;
    /** 汽车服务 代客泊车 **/

    public static final int jeevesParking = 238;

    /** 汽车服务 地上有盖停车场 **/
    public static final int theNonOpenAirParkingLotOnTheGround = 239;

    /** 停车场 地下停车场 **/
    public static final int undergroundParkingLot = 240;
    /** 露营用地 **/

    public static final int campingRvCamp = 241;
    /** 汽车服务 水站 **/

    public static final int waterStation2 = 242;

    /** 汽车服务 紧急停车带 **/
    public static final int emergencyParkingStrip = 243;

    /** 科教文化 科技服务 **/
    public static final int scientificAndTechnicalServices = 244;

    /** 农林牧渔基地 **/
    public static final int agricultureDomainProduction = 245;

    /** 科教文化 农林牧渔服务 **/
    public static final int agricultureDomainService = 246;

    /** 科教文化 镇 **/
    public static final int towns = 247;

    /** 科教文化 乡 **/
    public static final int villages = 248;

    /** 火锅 **/
    public static final int chafingFood = 249;

    /** 准四星级宾馆 **/
    public static final int quasiFourStarHotel = 250;

    /** 中餐馆 快餐 **/
    public static final int fastFood2 = 251;

    /** 中餐馆 **/
    public static final int chineseFood2 = 252;

    /** 准三星级宾馆 **/
    public static final int quasiThreeStarHotel = 254;

    /** 三星级宾馆 **/
    public static final int threeStarHotel = 253;

    /** 中餐馆 粥馆 **/
    public static final int porridge = 255;

    /** 中餐馆 福建/广州菜馆 **/
    public static final int fujianAndGuangzhouFood = 256;

    /** 中餐馆 四川重庆菜 **/
    public static final int sichuanAndChongqingFood = 257;

    /** 外国餐馆 四星级宾馆 **/
    public static final int fourStarHotel = 258;

    /** 外国餐馆 二星级宾馆 **/
    public static final int twoStarHotel = 259;

    /** 外国餐馆 本帮江南菜 **/
    public static final int localFlavor = 260;

    /** 外国餐馆 韩国风味 **/
    public static final int koreanFood = 261;

    /** 外国餐馆 面食馆 **/
    public static final int wheatenFood = 262;

    /** 外国餐馆 五星级宾馆 **/
    public static final int fiveStarHotel = 263;

    /** 外国餐馆 日本菜 **/
    public static final int japaneseFood = 264;

    /** 外国餐馆 湖南湖北菜 **/
    public static final int hunanAndHubeiFood = 265;

    /** 外国餐馆 准五星级宾馆 **/
    public static final int quasiFiveStarHotel = 266;

    /** 外国餐馆 穆斯林餐馆 **/
    public static final int muslimFood = 267;

    /** 外国餐馆 少数民族特色 **/
    public static final int minorityFood = 268;

    /** 其他餐馆类别 国际风味 **/
    public static final int internationalFood = 269;

    /** 其他餐馆类别 烧烤店 **/
    public static final int barbecue = 270;

    /** 其他餐馆类别 小吃冷饮 **/
    public static final int snacksAndDrinks = 271;

    /** 其他餐馆类别 江苏浙江菜 **/
    public static final int jiangsuAndZhejiangFood = 272;

    /** 其他餐馆类别 海鲜酒楼 **/
    public static final int seaFood = 273;

    /** 其他餐馆类别 冰淇淋店 **/
    public static final int iceCream = 276;

    /** 其他餐馆类别 牛排西餐厅 **/
    public static final int beefsteak = 275;

    /** 其他餐馆类别 广西菜 **/
    public static final int guangxiFood = 277;

    /** 快餐休闲餐饮场所 北京菜 **/
    public static final int beijingFood = 279;

    /** 快餐休闲餐饮场所 江西菜 **/
    public static final int jiangxiFood = 280;

    /** 快餐休闲餐饮场所 美国快餐 **/
    public static final int americanFood = 281;

    /** 快餐休闲餐饮场所 素菜馆 **/
    public static final int vegetarian = 282;

    /** 快餐休闲餐饮场所 西北菜 **/
    public static final int northwesternFood = 283;

    /** 快餐休闲餐饮场所 东北菜 **/
    public static final int northeasternFood = 284;

    /** 快餐休闲餐饮场所 泰国菜 **/
    public static final int thaiFood = 285;

    /** 快餐休闲餐饮场所 云南贵州菜 **/
    public static final int yunnanAndGuizhouFood = 286;

    /** 快餐休闲餐饮场所 台湾菜 **/
    public static final int taiwanFood = 287;

    /** 快餐休闲餐饮场所 比萨 **/
    public static final int pisa = 289;

    /** 快餐休闲餐饮场所 意大利菜 **/
    public static final int italianFood = 290;

    /** 外国餐馆 法国菜 **/
    public static final int frenchFood = 291;

    /** 外国餐馆 上海菜(海派) **/
    public static final int shanghaiFood = 292;

    /** 外国餐馆 其他外国酒店(欧美) **/
    public static final int otherHotels = 293;

    /** 外国餐馆 内蒙古菜 **/
    public static final int innerMongoliaFood = 295;

    /** 外国餐馆 准二星级宾馆 **/
    public static final int quasiTwoStarHotel = 296;

    /** 外国餐馆 印度菜 **/
    public static final int indianFood = 297;

    /** 外国餐馆 英国菜 **/
    public static final int britishFood = 298;

    /** 外国餐馆 东南亚菜 **/
    public static final int southeastAsianFood = 299;

    /** 外国餐馆 德国菜 **/
    public static final int germanFood = 300;

    /** 外国餐馆 越南菜 **/
    public static final int vietnameseFood = 301;

    /** 外国餐馆 南美菜 **/
    public static final int southAmericaFood = 302;

    /** 外国餐馆 墨西哥菜 **/
    public static final int mexicanFood = 303;

    /** 外国餐馆 山东菜 **/
    public static final int shandongFood = 304;

    /** 外国餐馆 非洲菜 **/
    public static final int africanFood = 305;

    /** 外国餐馆 大排档风味 **/
    public static final int bistro = 306;

    /** 外国餐馆 啤酒馆 **/
    public static final int brewpub = 307;

    /** 外国餐馆 欧陆风味 **/
    public static final int continental = 308;

    /** 外国餐馆 瑞士风味 **/
    public static final int swissFood = 310;

    /** 外国餐馆 土耳其风味 **/
    public static final int turkishFood = 311;

    /** 外国餐馆 西班牙风味 **/
    public static final int spanishFood = 312;

    /** 外国餐馆 十字路口 **/
    public static final int crossroads = 313;

    /** 外国餐馆 葡萄牙风味 **/
    public static final int portugueseFood = 314;

    /** 外国餐馆 印度尼西亚风味 **/
    public static final int indonesianFood = 316;

    /** 外国餐馆 俄罗斯风味 **/
    public static final int russianFood = 317;

    /** 外国餐馆 菲律宾风味 **/
    public static final int philippineFood = 318;

    /** 快餐休闲餐饮场所 一般旅馆(一星) **/
    public static final int oneStarHotel = 320;

    /** 快餐休闲餐饮场所 澳大利亚风味 **/
    public static final int australianFood = 323;

    /** 快餐休闲餐饮场所 中东风味 **/
    public static final int middleEastFood = 325;

    /** 快餐休闲餐饮场所 奥地利风味 **/
    public static final int austrianFood = 327;

    /** 快餐休闲餐饮场所 比利时风味 **/
    public static final int belgianFood = 329;

    /** 快餐休闲餐饮场所 三明治 **/
    public static final int sandwich = 331;

    /** 快餐休闲餐饮场所 东欧风味 **/
    public static final int easternEuropeFood = 333;

    /** 快餐休闲餐饮场所 夏威夷风味 **/
    public static final int hawaiianFood = 334;

    /** 快餐休闲餐饮场所 加勒比风味 **/
    public static final int caribFood = 335;

    /** 快餐休闲餐饮场所 波兰风味 **/
    public static final int polishFood = 336;

    /** 快餐休闲餐饮场所 准星级宾馆 **/
    public static final int quasiStarHotel = 337;

    /** 快餐休闲餐饮场所 加利福尼亚风味 **/
    public static final int californianFood = 340;

    /** 公交车站 **/
    public static final int busStation = 351;

    /** 中国移动(原铁通) **/
    public static final int chinaMobileFormerlyTietong = 352;

    /** 休闲娱乐场所 其他 **/
    public static final int otherRecreation = 353;

    /** 休闲娱乐场所 其他名胜古迹 **/
    public static final int otherTouristAttractions = 354;

    /** 体育场馆 其他运动健身 **/
    public static final int otherGyms = 355;

    /** 休闲娱乐场所 黄金标志性建筑 **/
    public static final int goldLandmark = 356;

    /** 公司企业 感兴趣区域 **/
    public static final int areaOfInterest = 357;

    /** 公司企业 已知区域 **/
    public static final int knownZone = 358;

    /** 教育场所 文化教育 **/
    public static final int allCultureEducation = 377;

    /** 住宿服务 住宅 **/
    public static final int residentialBuilding = 378;

    /** 汽车服务 汽车零配件零售 **/
    public static final int carPartsRetail = 379;

    /** 游泳池 体育/健身馆 **/
    public static final int natatorium = 387;

    /** 产业集团 **/
    public static final int industryGroup = 386;

    /** 直辖市 **/
    public static final int municipality = 388;

    /** 行政地点 省 **/
    public static final int province = 389;

    /** 行政地点 地级市 **/
    public static final int prefecturalCity = 390;

    /** 行政地点 地区县 **/
    public static final int districtAndCounty = 391;

    /** 行政地点 特别行政区 **/
    public static final int specialAdministrativeRegion = 392;

    /** 重点旅游里程碑 历史古迹 **/
    public static final int historicSite = 393;

    /** 重点旅游里程碑 观光站点 **/
    public static final int sightseeingStationPoint = 394;

    /** 重点旅游里程碑 景区服务 **/
    public static final int scenicPointOfService = 395;

    /** 普通道路服务区/停车区 **/
    public static final int saPaOnGeneralRoad = 396;

    /** 重点旅游里程碑 其他 **/
    public static final int otherTypes = 397;

    /** 重点旅游里程碑 A1级景点 **/
    public static final int a1ScenerySpot = 398;

    /** 重点旅游里程碑 A2级景点 **/
    public static final int a2ScenerySpot = 399;

    /** 重点旅游里程碑 A3级景点 **/
    public static final int a3ScenerySpot = 400;

    /** 重点旅游里程碑 A4级景点 **/
    public static final int a4ScenerySpot = 401;

    /** 重点旅游里程碑 A5级景点 **/
    public static final int a5ScenerySpot = 402;

    /** 医疗保健 三级甲等医院 **/
    public static final int thirdLevelGradeAHospital = 403;

    /** 医疗保健 三级乙等医院 **/
    public static final int thirdLevelGradeBHospital = 404;

    /** 医疗保健 三级丙等医院 **/
    public static final int thirdLevelGradeCHospital = 405;

    /** 医疗保健 三级医院 **/
    public static final int thirdLevelGradeHospital = 406;

    /** 医疗保健 二级甲等医院 **/
    public static final int secondLevelGradeAHospital = 407;

    /** 医疗保健 二级乙等医院 **/
    public static final int secondLevelGradeBHospital = 408;

    /** 医疗保健 二级丙等医院 **/
    public static final int secondLevelGradeCHospital = 409;

    /** 医疗保健 二级医院 **/
    public static final int secondLevelGradeHospital = 410;

    /** 医疗保健 其他医院 **/
    public static final int otherHospital = 411;

    /** 购物场所 百货店 **/
    public static final int departmentStoreRetail = 412;

    /** 购物场所 成人用品零售 **/
    public static final int adultSuppliesRetail = 413;

    /** 购物场所 汽车保养店 **/
    public static final int automotiveMaintenance = 414;

    /** 购物场所 时尚美体 **/
    public static final int beautyBody = 415;

    /** 购物场所 婚纱摄影 **/
    public static final int weddingPhotoGraphyGallery = 416;

    /** 公共设施 旅游观光点 **/
    public static final int tourAndSightseeingPoint = 417;

    /** 政府机关 区县级单位 **/
    public static final int districtCountyGovernment = 418;

    /** 行政地点 律师事务所 **/
    public static final int lawOffice = 419;

    /** 行政地点 司法鉴定机构 **/
    public static final int judicialExpertiseOffice = 420;

    /** 行政地点 会计事务所 **/
    public static final int accountingFirm = 421;

    /** 行政地点 审计事务所 **/
    public static final int auditFirm = 422;

    /** 行政地点 专利商标事务所 **/
    public static final int patentAgency = 423;

    /** 地名地址信息 21 **/
    public static final int region = 424;

    /** 地名地址信息 22 **/
    public static final int waterSystem = 425;

    /** 地名地址信息 23 **/
    public static final int gate = 426;

    /** 地名地址信息 24 **/
    public static final int parking = 427;

    /** 地名地址信息 25 **/
    public static final int superHighway = 428;

    /** 地名地址信息 26 **/
    public static final int urbanExpressway = 429;

    /** 地名地址信息 27 **/
    public static final int nationalHighway = 430;

    /** 地名地址信息 28 **/
    public static final int provincialHighway = 431;

    /** 地名地址信息 29 **/
    public static final int countyHighway = 432;

    /** 地名地址信息 30 **/
    public static final int villageRoad = 433;

    /** 地名地址信息 31 **/
    public static final int accommodationLane = 434;

    /**
     * One past the highest id (accommodationLane = 434), so it can bound a loop or size a table
     * indexed by type id. The ids are not contiguous. 136, 274, 278, 288, 294, 309, 315, 319,
     * 321-322, 324, 326, 328, 330, 332, 338-339, 341-350, 359-376 and 380-385 are never assigned,
     * so such a table has empty slots. Declaration order does not follow numeric order either:
     * plaza (131) comes before streetGarden (130), quasiThreeStarHotel (254) before threeStarHotel
     * (253), iceCream (276) before beefsteak (275), and natatorium (387) before industryGroup
     * (386). Because of this, a new id cannot be taken as "last declared + 1", and the numbers
     * must be checked before adding one. Every new id must stay below max, or max must be raised.
     */
    public static final int max = 435;

}
