/*
 * Describes one voice role: a language code, a display name, the file name that TTSManager.setRole
 * hands to native code, and a priority. The constructor and the language and file-name getters are
 * package-private, so only this package creates roles or reads the file name. No setter is
 * present, so values stay as constructed.
 */
package com.talrirex.minenavi.mapdal;

/***
 * <p>
 * 导航语音音色描述
 * </p>
 */
public class TTSRoleDescription {

    private int mLanguage;
    private String mName;
    /**
     * TTSManager builds its default role with a null file name here.
     */
    private String mFileName;
    private int mPriority;

    /****
     * 语音代表的语言
     * 
     * @return 语音代表的语言
     */
    int getLanguage() {
        return mLanguage;
    }


    /***
     * 语音名称
     *  
     * @return 语音名称
     */
    public String getName() {
        return mName;
    }

    /***
     * 语音文件的文件名称
     * 
     * @return 语音文件的文件名称
     */
    String getFileName() {
        return mFileName;
    }

    /***
     * 语音文件的优先级
     * 
     * @return 语音文件的优先级
     */
    public int getPriority() {
        return mPriority;
    }

    @Internal
    TTSRoleDescription(int language, String name, String fileName, int priority) {
        this.mLanguage = language;
        this.mName = name;
        this.mFileName = fileName;
        this.mPriority = priority;
    }

    @Override
    public String toString() {
        return "TTSRoleDescription [mLanguage=" + mLanguage + ", mName=" + mName + ", mFileName=" + mFileName
                + ", mPriority=" + mPriority + "]";
    }
}
