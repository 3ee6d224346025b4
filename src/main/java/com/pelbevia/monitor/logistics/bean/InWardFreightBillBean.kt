/*
 * Holds one record as a flat set of mutable, nullable text properties with no logic of its own, so
 * callers set and read fields directly and nothing is parsed here.
 */
package com.pelbevia.monitor.logistics.bean

import java.io.Serializable

/**
 * Every parameter defaults to null, so an instance can be built with no arguments or any subset of
 * named ones. Times, price and freight stay plain strings. As an ordinary class, not a data class,
 * equality is by identity. Serializable allows Java object serialization, and since no
 * serialVersionUID is declared, changing the properties changes the computed one.
 */
class InWardFreightBillBean(
    var id: String?=null,
    var opFlag: String?=null,
    var opFlagName: String?=null,
    var buyTransportNo: String?=null,
    var chbm: String?=null,
    var ysjhh: String?=null,
    var ny: String?=null,
    var ydh: String?=null,
    var weighBy: String?=null,
    var weighTime: String?=null,
    var stockBy: String?=null,
    var stockTime: String?=null,
    var tranItemId: String?=null,
    var itemId: String?=null,
    var distributionPointB: String?=null,
    var distributionPointE: String?=null,
    var orgCodeB: String?=null,
    var orgCodeE: String?=null,
    var inspectFlag: String?=null,
    var measureFlag: String?=null,
    var remark: String?=null,
    var freight: String?=null,
    var costCenter: String?=null,
    var companyCode: String?=null,
    var orgCodeS: String?=null,
    var workPalce: String?=null,
    var ptwo: String?=null,
    var ptwop: String?=null,
    var cd: String?=null,
    var cdbm: String?=null,
    var qrl: String?=null,
    var pone: String?=null,
    var ponep: String?=null,
    var recordTime: String?=null,
    var path: String?=null,
    var tranItemName: String?=null,
    var distributionPointBName: String?=null,
    var distributionPointEName: String?=null,
    var orgCodeBName: String?=null,
    var orgCodeEName: String?=null,
    var orgCodeSName: String?=null,
    var price: String?=null,
    var recRevise1Time: String?=null,
    var recRevise2Time: String?=null,
    var wgqsTmie: String?=null,
    var confmStatus: String?=null,
    var confmStatusName: String?=null,
    var recCreateTime: String?=null,
    var itemTypeName: String?=null,
    var vehicleId: String?=null,
    var deviceId: String?=null,
    var plateNum: String?=null,
    var beginTime: String?=null,
    var endTime: String?=null,
    var buttonNameList: String?=null
):Serializable
