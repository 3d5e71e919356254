/*
 * SSL socket factory whose every method delegates to the socket factory of a TLS SSLContext. That
 * context accepts a server chain if either the platform's default trust store or the given local
 * key store accepts it, through CompositeTrustManager. No key managers are supplied, so the
 * context presents no client certificate, and the default source of randomness is used.
 */
package com.solrino.imsdk.core.refactor.post.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TlsSocketFactory extends SSLSocketFactory {
	
	SSLContext sslContext;
	
	/**
	 * Trust managers are kept in order: the platform default's first, then one set per given key
	 * store.
	 */
	public static class CompositeTrustManager implements X509TrustManager {
		
		protected ArrayList<X509TrustManager> trustManagers = new ArrayList<X509TrustManager>();
		
		protected CompositeTrustManager(KeyStore... keyStores){
			final ArrayList<TrustManagerFactory> trustManagerFactories = new ArrayList<TrustManagerFactory>();
			
			try{
				TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				// A null KeyStore makes the factory load the platform's default trusted
				// certificates.
				tmf.init((KeyStore)null);
				trustManagerFactories.add(tmf);
				
				for(KeyStore keyStore : keyStores) {
					TrustManagerFactory tmf2 = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
					// A null key store here loads the defaults as well, giving a second copy of
					// the platform trust.
					tmf2.init(keyStore);
					trustManagerFactories.add(tmf2);
				}
			}
			catch(Exception e) {
				// Any setup failure, such as a key store that was never loaded, becomes an
				// unchecked RuntimeException rather than one of the checked exceptions the outer
				// constructor declares.
				throw new RuntimeException(e);
			}
			
			for(TrustManagerFactory tmf : trustManagerFactories)
				for(TrustManager tm : tmf.getTrustManagers())
					if(tm instanceof X509TrustManager)
						trustManagers.add((X509TrustManager)tm);

			if(trustManagers.size()==0)
				throw new RuntimeException("Couldn't find any X509TrustManagers");
		}

		public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			// Client chains are checked only against the first manager, which comes from the
			// platform defaults, not against the local store.
			trustManagers.get(0).checkClientTrusted(chain, authType);
		}

		public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			// The first manager that accepts ends the check and each rejection is swallowed; only
			// when all reject is a CertificateException thrown, with no message and no cause.
			for(X509TrustManager tm : trustManagers){
				try{
					tm.checkServerTrusted(chain, authType);
					return;
				}
				catch(CertificateException e){}
			}
			
			throw new CertificateException();
		}

		/**
		 * Concatenates every manager's issuers, so a certificate present in more than one store
		 * appears more than once.
		 */
		public X509Certificate[] getAcceptedIssuers() {
			final ArrayList<X509Certificate> list = new ArrayList<X509Certificate>();
			for(X509TrustManager tm : trustManagers)
				list.addAll(Arrays.asList(tm.getAcceptedIssuers()));
			return list.toArray(new X509Certificate[list.size()]);
		}
		
	}
	
    public TlsSocketFactory(KeyStore localTrustStore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        sslContext = SSLContext.getInstance("TLS");
        // The single local store is passed as a one-element varargs array, so the composite holds
        // the default managers plus those for this store.
        sslContext.init(null, new TrustManager[] { new CompositeTrustManager(localTrustStore) }, null);
    }

	@Override
	public Socket createSocket() throws IOException {
		// All sockets come from the initialised context, so every one uses the composite trust
		// check.
		return sslContext.getSocketFactory().createSocket();
	}
	
	@Override
	public String[] getDefaultCipherSuites() {
		return sslContext.getSocketFactory().getDefaultCipherSuites();
	}
	@Override
	public String[] getSupportedCipherSuites() {
		return sslContext.getSocketFactory().getSupportedCipherSuites();
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
		return sslContext.getSocketFactory().createSocket(host, port);
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
		return sslContext.getSocketFactory().createSocket(host, port, localHost, localPort);
	}

	@Override
	public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
		return sslContext.getSocketFactory().createSocket(s, host, port, autoClose);
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {
		return sslContext.getSocketFactory().createSocket(host, port);
	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
		return sslContext.getSocketFactory().createSocket(address, port, localAddress, localPort);
	}
}
