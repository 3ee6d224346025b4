package com.pelbevia.monitor.logistics.imagecycleview;

/**
 * One banner entry: the image address shown by ImageCycleView and the content opened when the
 * image is tapped.
 */
public class ADInfo {

    /**
     * url goes to displayImage_local; content reaches the listener only inside the ADInfo given to
     * onImageClick.
     */
    private String url;
    private String content;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
