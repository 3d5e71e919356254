/*
 * Wraps one TCP socket to a push server and frames its traffic. Incoming packets are read as a
 * 4-byte little-endian payload length followed by that many bytes, and send writes already-framed
 * bytes and flushes them. Results come back as status codes: 0 sent, 1 I/O error, 5 not connected,
 * 6 empty data. close shuts the streams and then the socket, after which reads throw and sends
 * return 5.
 */
package com.solrino.imsdk.core.refactor.push;

import android.content.Context;

import com.solrino.imsdk.core.refactor.post.SocketFactory;
import com.solrino.imsdk.core.refactor.services.HostInfo;
import com.solrino.imsdk.core.util.CoreUtil;
import com.solrino.imsdk.im.ImLogger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;

public class PushSocket2 {

    private static final String TAG = "DMPushSocket";
    private static final int TIMEOUT_MS = 20000;
    private static final int SEND_BUFFER_SIZE = 65536;
    private static final int RECEIVE_BUFFER_SIZE = 16384;
    private Socket socket = null;
    private BufferedInputStream input = null;
    private BufferedOutputStream output = null;
    private HostInfo address;
    private Context context;
    private boolean closed;

    public PushSocket2(Context context, HostInfo address) throws Exception {
        this.address = address;
        this.context = context;
        this.socket = SocketFactory.createSocket(context, address);
        // A timeout of 0 means reads block until data arrives or the socket closes; nothing here
        // times out a silent peer.
        this.socket.setSoTimeout(0);
        this.socket.setSendBufferSize(SEND_BUFFER_SIZE);
        // These sizes are hints to the OS: 64 KiB for sending and 16 KiB for receiving.
        this.socket.setReceiveBufferSize(RECEIVE_BUFFER_SIZE);
        this.input = new BufferedInputStream(this.socket.getInputStream());
        this.output = new BufferedOutputStream(this.socket.getOutputStream());
    }

    private void closeStreams() {
        if(this.input != null) {
            try {
                this.input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            this.input = null;
        }

        OutputStream output = this.output;
        if(output != null) {
            try {
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            this.output = null;
        }

    }

    /**
     * Reads exactly length bytes in chunks of at most 1024, so short reads are retried for the
     * remainder. For length 2500 the requests are 1024, 1024 and 452 when each read is full. A
     * length of 0 returns an empty array, and end of stream throws.
     */
    private byte[] readFully(InputStream is, int length) throws IOException {
        int chunkSize = Math.min(length, 1024);
        byte[] chunk = new byte[chunkSize];
        ByteArrayOutputStream buf = new ByteArrayOutputStream(chunkSize);
        int readcount = 0;
        int readtotal = 0;
        int bytesLeft = chunkSize;

        while(bytesLeft > 0) {
            if((readcount = is.read(chunk, 0, bytesLeft)) == -1) {
                throw new IOException(this + " read -1 bytes. maybe closed.");
            }

            buf.write(chunk, 0, readcount);
            if((readtotal += readcount) < length) {
                bytesLeft = Math.min(length - readtotal, 1024);
            } else {
                bytesLeft = 0;
            }
        }

        return buf.toByteArray();
    }

    // Each packet starts with a 4-byte little-endian length.
    private byte[] readPacket(InputStream is) throws IOException {
        if(is == null) {
            ImLogger.error("readPayload stream is null.Mybe it\'s wap problem");
            throw new IOException("readPayload stream is null.Mybe it\'s wap problem");
        } else {
            byte[] lenBuffer = this.readFully(is, 4);
            int total = 0;

            for(int len = 0; len < 4; ++len) {
                // Java bytes are signed, so adding 256 turns a byte such as -1 back into its
                // unsigned value 255 before shifting.
                int count = lenBuffer[len];
                if(count < 0) {
                    count += 256;
                }

                // Little-endian: bytes 0x10, 0x02, 0, 0 give 16 + 2*256 = 528 payload bytes, and
                // the prefix itself is not counted.
                total |= count << len * 8;
            }

            // A zero length is rejected, and so is a value of 2^31 or more, which wraps negative
            // in an int.
            if(total <= 0) {
                String msg = this + " reported invalid total length " + total;
                ImLogger.error(msg);
                throw new IOException(msg);
            } else {
                try {
                    return this.readFully(is, total);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    String msg = this + " response size too large, OOM " + total;
                    ImLogger.error(msg);
                    throw new IOException(msg);
                }
            }
        }
    }

    private int writeBytes(byte[] data, long tid) {
        if(this.socket != null && this.socket.isConnected()) {
            try {
                this.output.write(data);
                this.output.flush();
                return 0;
            } catch (SocketException e) {
                ImLogger.error(this.socket.toString() + " send failed, data=" + CoreUtil.bytesToDecString(data), e);
                return 1;
            } catch (IOException e) {
                ImLogger.error(this.socket.toString() + " send failed, data=" + CoreUtil.bytesToDecString(data), e);
                return 1;
            }
        } else {
            // 5 is returned when the socket is closed or null, for example after close().
            return 5;
        }
    }

    public void close() {
        this.closeStreams();

        try {
            if(null != this.socket) {
                ImLogger.debug("hashCode=" + this.hashCode() + ", closeSocket:" + this.socket.toString());
                this.socket.close();
            }
        } catch (IOException e) {
            ImLogger.error("hashCode=" + this.hashCode() + ", closeSocket exception", e);
        } finally {
            // Clearing the reference in finally makes later sends return 5 even if close threw.
            this.socket = null;
        }

    }

    public byte[] readResponse() throws IOException {
        // input is null after close, so a read on a closed socket throws instead of blocking.
        if(this.input == null) {
            throw new IOException();
        } else {
            return this.readPacket(this.input);
        }
    }

    public InputStream getInputStream() {
        return this.input;
    }

    public int send(byte[] data, long tid) {
        // A null or zero-length array returns 6 without touching the socket.
        return data != null && data.length != 0?this.writeBytes(data, tid):6;
    }
}
