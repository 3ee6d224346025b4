package com.quatevik.android.sdk;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends javax.net.ssl.SSLSocketFactory {
	
    private SSLSocketFactory delegate;
    private static final String[] enabledProtocols = { "TLSv1.1", "TLSv1.2" };

    public TlsSocketFactory(SSLSocketFactory delegate){
        this.delegate=delegate;
    }

    @Override
    public String[] getDefaultCipherSuites(){
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites(){
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s,String host,int port,boolean autoClose)throws IOException{
        return enableProtocols(delegate.createSocket(s,host,port,autoClose));
    }

    @Override
    public Socket createSocket(String host,int port)throws IOException, UnknownHostException{
        return enableProtocols(delegate.createSocket(host,port));
    }

    @Override
    public Socket createSocket(String host,int port,InetAddress localHost,int localPort)throws IOException,UnknownHostException{
        return enableProtocols(delegate.createSocket(host,port,localHost,localPort));
    }

    @Override
    public Socket createSocket(InetAddress host,int port)throws IOException{
        return enableProtocols(delegate.createSocket(host,port));
    }

    @Override
    public Socket createSocket(InetAddress address,int port,InetAddress localAddress,int localPort)throws IOException {
        return enableProtocols(delegate.createSocket(address,port,localAddress,localPort));
    }

    // 只开启 TLSv1.1 与 TLSv1.2
    private static Socket enableProtocols(Socket socket) {
        // Non-SSL sockets are returned unchanged.
        if(socket instanceof SSLSocket) {
            ((SSLSocket)socket).setEnabledProtocols(enabledProtocols);
        }
        return socket;
    }
};
