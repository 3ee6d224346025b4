package com.ellaza.android.net.download.bean;

/**
 * 一个下载文件的进度信息，也是下载数据库 DOWNLOAD_INFO 表中的一行（见 DownloadDao）：
 * ID、DOWNLOAD_URL、FILE_PATH、FILE_SIZE、DOWNLOAD_LOCATION（已下载的长度）、DOWNLOAD_STATUS。
 * 下载任务和数据库代码用不同的名字读写同一组字段：url/downloadUrl，path/filePath，
 * downloadLength/location/downloadLocation，status/state/downloadStatus。
 * 状态：42 已提交到线程池，43 准备，44 下载中，45 暂停（新建时的状态），46 完成，47 失败，48 异常，
 * 49 不支持断点续传而失败。
 */
public class DownloadFileInfo {
	private String id;
	private String url;
	private String path;
	private long fileSize;
	/**
	 * Saved as DOWNLOAD_LOCATION: how much of the file is already downloaded.
	 */
	private long downloadLength;
	/**
	 * New rows start paused (45) until a task moves them on.
	 */
	private int status = 45;
	private String fileName;
	private String title;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Alias of getUrl. Both names use the single url field.
	 */
	public String getDownloadUrl() {
		return url;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.url = downloadUrl;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * Alias of getPath. Writing through either name changes both.
	 */
	public String getFilePath() {
		return path;
	}

	public void setFilePath(String filePath) {
		this.path = filePath;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public long getDownloadLength() {
		return downloadLength;
	}

	public void setDownloadLength(long downloadLength) {
		this.downloadLength = downloadLength;
	}

	/**
	 * Read-only alias. Set the value through setDownloadLength or setDownloadLocation.
	 */
	public long getLocation() {
		return downloadLength;
	}

	public long getDownloadLocation() {
		return downloadLength;
	}

	public void setDownloadLocation(long downloadLocation) {
		this.downloadLength = downloadLocation;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Read-only alias. setStatus and setDownloadStatus write the same field.
	 */
	public int getState() {
		return status;
	}

	public int getDownloadStatus() {
		return status;
	}

	public void setDownloadStatus(int downloadStatus) {
		this.status = downloadStatus;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		return "DownloadFileInfo{" + "id='" + id + '\'' + ", url='" + url + '\'' + ", path='" + path
				+ '\'' + ", fileSize=" + fileSize + ", downloadLength=" + downloadLength
				+ ", status=" + status + ", fileName='" + fileName + '\'' + ", title='" + title
				+ '\'' + '}';
	}
}
