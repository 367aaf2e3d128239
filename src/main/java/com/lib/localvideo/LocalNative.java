/*
 * Java side of the native library "LocalNative". OpenOutputFile returns a long handle, and every
 * other method takes that handle as its first argument to write into the same output or close it.
 */
package com.lib.localvideo;

public class LocalNative
{
    static 
    {
        // Runs once when the class is first used, and fails with UnsatisfiedLinkError if the
        // library cannot be found.
        System.loadLibrary("LocalNative");
    }
    private static LocalNative instance = null;
    /**
     * Creates the instance on the first call and returns the same one after that.
     */
    public static LocalNative getInstance()
    {
        if (null == instance)
        {
            instance = new LocalNative();
        }
        return instance;
        
    }
   
    public native long OpenOutputFile(String filePath);
    public native int WriteFrame(long lOutputHandle, byte[] frameData, long ts,int flag);
    public native void setVideo(long lOutputHandle,int width,int height,double fps);
    public native void setAudio(long lOutputHandle,int channels,long createTime,int samplingRate,int srcBit);
    public native int WriteAudio(long lOutputHandle,byte[] audioData,long ts);
    public native int Close(long lOutputHandle);
}
