/*
 * Holds the current PushSocket2 and serialises sends and closing through one lock. connect creates
 * the socket, sendMessage writes a request's bytes through it and returns the socket's status
 * code, and closeSender closes it and clears the reference. readResponse reads without taking the
 * lock.
 */
package com.solrino.imsdk.core.refactor.push;

import android.content.Context;

import com.solrino.imsdk.core.refactor.messages.PostData;
import com.solrino.imsdk.core.refactor.services.HostInfo;
import com.solrino.imsdk.im.ImLogger;

import java.io.IOException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PushConnection {

    private static final String TAG = "PushConnection";
    private Context context;
    /**
     * Guards the sender reference against closeSender running while sendMessage is using it.
     */
    private final Lock lock = new ReentrantLock();
    private PushSocket2 sender = null;

    public PushConnection(Context context) {
        this.context = context;
    }

    /**
     * Does nothing when close is false; otherwise it closes and drops the socket under the lock,
     * so a concurrent send sees null.
     */
    public void closeSender(boolean close) {
        if(close) {
            this.lock.lock();

            try {
                if(this.sender != null) {
                    ImLogger.debug(this + " close sender.");
                    this.sender.close();
                    this.sender = null;
                }
            } finally {
                this.lock.unlock();
            }

        }
    }

    public PushSocket2 getSender() {
        return this.sender;
    }

    public void connect(HostInfo address) throws Exception {
        // Socket creation can throw; the exception reaches PushConnectState, which then tries the
        // next address.
        this.sender = new PushSocket2(context, address);
    }

    public byte[] readResponse() throws IOException {
        if(this.sender.getInputStream() == null) {
            throw new IOException();
        } else {
            return this.sender.readResponse();
        }
    }

    public int sendMessage(PostData post) {

        // A quick check without the lock; the reference is checked again under the lock because
        // closeSender can clear it in between.
        if (sender == null) {
            return 1;
        }

        this.lock.lock();

        int ret;
        try {
            byte[] data = post.getOrBuildData();
            PushSocket2 socket = this.sender;
            if(socket == null) {
                ret = 1;
                return ret;
            }

            // Returns PushSocket2's code: 0 written, 1 on an I/O error, 5 when the socket is not
            // connected, 6 for empty data.
            ret = socket.send(data, post.tid);
        } finally {
            this.lock.unlock();
        }

        return ret;
    }
}
