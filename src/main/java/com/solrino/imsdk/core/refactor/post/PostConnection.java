/*
 * Serves one pooled connection that carries a request to the server and hands the reply to the
 * message's queue. A caller must first win occupy with the packet's tid; send then checks that
 * tid, closes senders left idle too long, and under the lock picks a branch. Messages whose
 * isCompleted is true go through an HttpSender; the rest go through a PostSocketSender with up to
 * priority+1 attempts. A socket reply is read as a 4-byte little-endian length plus payload,
 * parsed into a frame and header, and dispatched as a map or as text. Once the lock is released,
 * occupancy is reset to 0, any non-zero result goes to handleResponse when the message has a
 * queue, and the tid's network stats are removed.
 */
package com.solrino.imsdk.core.refactor.post;

import android.content.Context;

import com.solrino.imsdk.core.refactor.messages.BaseMessage2;
import com.solrino.imsdk.core.refactor.messages.PostData;
import com.solrino.imsdk.core.refactor.messages.ResponseMessage;
import com.solrino.imsdk.core.refactor.push.PushSocket;
import com.solrino.imsdk.core.refactor.services.HostConfig;
import com.solrino.imsdk.core.refactor.services.HostInfo;
import com.solrino.imsdk.core.refactor.services.StreamReader;
import com.solrino.imsdk.core.protobuf.ProtoFrame;
import com.solrino.imsdk.core.protobuf.ProtoUtil;
import com.solrino.imsdk.core.util.CoreUtil;
import com.solrino.imsdk.core.util.NetworkMonitor;
import com.solrino.imsdk.core.util.ResponseLogFormatter;
import com.solrino.imsdk.im.ImLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * PostConnection for send imSocket etc request.
 */
public class PostConnection implements Connection2 {

    private static final String TAG = "PostConnection";

    /** 初始化状态 */
    private static final int STATE_INITIAL = 1;
    /** stream 状态 */
    private static final int STATE_CONNECTED = 2;
    /** 空闲状态 */
    private static final int STATE_IDLE = 3;
    /** 关闭状态 */
    private static final int STATE_CLOSED = 4;
    /** 空闲超时 */
    private static final long IDLE_TIMEOUT_MS = 119500; // 2min less 500ms
    /** 当前请求连接状态 */
    private final AtomicInteger state = new AtomicInteger(STATE_INITIAL);

    /** 直连 stream 请求发送器 */
    private PostSocketSender socketSender;
    /** 长连接 stream 请求发送器 */
    private PushSocket pushSender;
    /** http 请求连接发送器 */
    private HttpSender httpSender;

    /** 最后一次回复包 */
    private ResponseMessage lastHeader;

    /** 当前有效 stream sender **/
    private StreamReader sender;

    /** 当前占用连接的请求 tid, 由 occupy 设置, 发送结束后清零 */
    private final AtomicLong occupantTid = new AtomicLong();

    /** 最后一次回复包时间 */
    private long lastResponseTime;
    /** monitor for actions about send and receive */
    private final Lock lock = new ReentrantLock();
    /** 上次使用时间, 单位为纳秒 */
    private long lastUsedNanos;

    private final int connectionId;
    private Context context;

    public PostConnection(Context context, int id) {
    	 lastResponseTime = 0;
         lastUsedNanos = 0;
         sender = null;
        this.context = context;
        connectionId = id;
        ImLogger.info("connection " + id + " created.");
    }

    /**
     * 初始化发送者 httpSender锁定
     */
    private void initHttpSender() {
        lock.lock();
        try {
            // Only an IDLE state triggers this discard; the compare-and-set leaves other states
            // untouched, and the state becomes CONNECTED below either way, so an existing sender
            // is otherwise reused.
            if (state.compareAndSet(STATE_IDLE, STATE_CLOSED) && null != httpSender) {
                httpSender.close();
                httpSender = null;
            }

            if (null == this.httpSender) {
                // The HTTP sender is bound to the host from getReplayHostInfo when created and
                // keeps it until closeIdle or an idle reset drops it.
                HostInfo host = HostConfig.getInstance().getReplayHostInfo();
                httpSender = new HttpSender(host);
            }

            state.set(STATE_CONNECTED);
            // Marks the start of use; send later subtracts this from nanoTime and divides by 1000
            // to record the send cost in microseconds.
            lastUsedNanos = System.nanoTime();
        } finally {
            lock.unlock();
        }
    }

    /**
     * 初始化发送者pushSender
     */
    private void initPushSender() {
        lock.lock();
        try {
            if (state.compareAndSet(STATE_IDLE, STATE_CLOSED) && null != pushSender) {
                ImLogger.info(this + " initSender. close first.");
                pushSender.close();
                pushSender = null;
            }

            if (null == this.pushSender) {
                pushSender = new PushSocket(context);
            }

            state.set(STATE_CONNECTED);
            lastUsedNanos = System.nanoTime();
        } finally {
            lock.unlock();
        }
    }

    /**
     * 初始化发送者 socketSender
     */
    private void initSocketSender() {
        lock.lock();
        try {
            if (state.compareAndSet(STATE_IDLE, STATE_CLOSED) && null != socketSender) {
                ImLogger.info(this + " initSender. close first.");
                socketSender.close();
                socketSender = null;
            }

            if (null == this.socketSender) {
                // Created once and reused across sends; PostSocketSender chooses and replaces its
                // own host internally.
                socketSender = new PostSocketSender(context);
            }

            state.set(STATE_CONNECTED);
            lastUsedNanos = System.nanoTime();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Reads exactly {@code length} bytes from the stream.
     */
    private byte[] readFully(InputStream stream, int length) throws IOException {
        // read in chunks of at most 1024 bytes; the result grows only with the bytes actually received
        int minBufLength = Math.min(length, 1024);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(minBufLength);
        byte[] chunk = new byte[minBufLength];
        int remaining = length;

        int amount;

        while (remaining > 0) {
            // Each read asks for no more than what is still missing, so no bytes beyond this
            // packet are consumed, and short reads just loop; e.g. length 2500 reads up to 1024,
            // 1024, then 452.
            amount = stream.read(chunk, 0, Math.min(remaining, chunk.length));
            // End of stream before length bytes have arrived is an error, never a partial result.
            if (-1 == amount) {
                String message = this + " read -1 bytes. maybe closed.";
                throw new IOException(message);
            }

            buffer.write(chunk, 0, amount);
            remaining -= amount;
        }

        return buffer.toByteArray();
    }

    /**
     * read a length-prefixed payload from the stream
     * @param stream: input stream
     * @return byte[]: byte array data
     * @throws IOException
     */
    private byte[] readPayload(InputStream stream) throws IOException {

        if (null == stream)
            throw new IOException("readPayload stream is null.Mybe it's wap problem");


        // 4-byte little-endian length prefix
        int packetLength = 4;
        byte[] allData = readFully(stream, packetLength);
        int totalLength = 0;
        for (int i = 0; i < packetLength; i++) {
            // Java bytes are signed, so negatives are moved into 0..255 before being shifted in;
            // e.g. bytes 0x10, 0x02, 0, 0 give 16 + 512 = 528.
            int b = allData[i];
            if (b < 0) {
                b += 0x100;
            }
            totalLength |= b << (i * 8);
        }

        String data;
        // A zero length is rejected, and so is any prefix whose last byte has its top bit set,
        // because that makes the int negative; both are rejected before the body is read.
        if (totalLength <= 0) {
            data = this + " reported invalid total length " + totalLength;
            throw new IOException(data);
        }

        // An OutOfMemoryError while reading the body becomes an IOException, so send treats it
        // like any other receive failure and closes the sender.
        try {
            allData = readFully(stream, totalLength);
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
            data = this + " response size too large, OOM " + totalLength;
            throw new IOException(data);
        }

        return allData;
    }

    @Override
    public int getId() {
        return connectionId;
    }

    @Override
    public int send(PostData postData) {
        // Codes set below: 13 while the HTTP branch runs (kept if the body is null), 12 on an HTTP
        // exception, 1 if no socket attempt runs, 7 after a send whose reply could not be used, 2
        // after a reply timeout, 0 on success, otherwise the socket sender's own code.
        int result = -1;
        // Sending without first winning occupy with this tid is a programming error, so it throws
        // instead of returning a code.
        if (postData.tid != occupantTid.get()) {
            throw new IllegalStateException(this + " entered invalid status, trying to send packet tid=" + postData.tid);
        }

        // Once any reply has been received, senders unused for more than IDLE_TIMEOUT_MS since
        // that reply are closed before this send.
        if (lastResponseTime > 0) closeIdle(false);

        BaseMessage2 baseMessage = postData.getMessage();

        lock.lock();
        HashMap<Integer, Object> map = null;
        ResponseMessage header = null;
        try {
            // The HTTP path returns a plain string body that goes to deliverResult instead of a
            // framed payload.
            boolean isHttpMessage = baseMessage.isCompleted();
            if (isHttpMessage) {
                ImLogger.warn("send http branch");
                result = 13;
                initHttpSender();
                try {
                    String responseBody = httpSender.postRequest(baseMessage);
                    if (null != responseBody) {
                        if (null != baseMessage.getQueue()) {
                            baseMessage.getQueue().deliverResult(responseBody);
                        }
                        result = 0;
                    }

                } catch (Exception e) {
                    httpSender.close();
                    e.printStackTrace();
                    // 12 marks an exception on the HTTP side; the failure is then reported through
                    // handleResponse after the lock is released.
                    result = 12;
                }
            } else {
                initSocketSender();
                // Storing the socket sender here is what lets closeIdle close it later.
                sender = socketSender;
                result = 1;

                // priority is the number of retries: priority 2 allows 3 attempts, the first with
                // getOrBuildData and the later ones with resend.
                for (int i = 0; i < postData.priority + 1; i++) {
                    byte[] sendPacket;
                    if (i > 0) {
                        sendPacket = postData.resend();
                    } else {
                        sendPacket = postData.getOrBuildData();
                    }
                    // On PostSocketSender, read sends the packet and returns 0 when the send
                    // succeeded; any other value is its error number.
                    int sendResult = sender.read(sendPacket, postData.tid);

                    // NetworkStats
                    NetworkMonitor.getInstance(context).getStats(postData.tid)
                            .setSendCostMicros((System.nanoTime() - lastUsedNanos) / 1000);

                    if (sendResult == 0) {
                        result = 7;
                        try {
                            // A null stream from openStream makes readPayload throw IOException,
                            // which is handled below like a read failure.
                            byte[] data = readPayload(sender.openStream());

                            // Refreshes the clock that closeIdle and the idle check at the top of
                            // send compare against.
                            lastResponseTime = System.currentTimeMillis();

                            String responseData = this + " response length " + data.length + ", response length: " +
                                    CoreUtil.bytesToDecString(data).length();
                            ImLogger.debug(responseData);

                            ProtoFrame frame = ProtoFrame.parse(data);
                            header = ProtoUtil.parseHeader(frame);

                            // A reply carrying another tid is not the answer to this packet: the
                            // sender is closed and the loop moves on to a resend, leaving the
                            // result at 7 if no attempts remain.
                            if (header.getTid() != postData.tid) {
                                String msg = "header.getTid() = " + header.getTid() + "  packet.tid = " + postData.tid + "    header.getTid() != packet.tid :" + ResponseLogFormatter.getInstance().formatMapResponse(map, header);
                                ImLogger.debug(msg);
                                sender.close();
                                continue;
                            }

                            // When isContentEmpty is true the frame is decoded as a key-value map
                            // for handleResponse; otherwise it is decoded as text for
                            // onTextResponse.
                            if (header.isContentEmpty()) {
                                map = ProtoUtil.parseMap(frame, header);
                                if (null != baseMessage.getQueue()) {
                                    baseMessage.getQueue().handleResponse(sendResult, header, map, postData);
                                }
                            } else {
                                String text = ProtoUtil.parseText(frame, header);
                                if (null != baseMessage.getQueue()) {
                                    baseMessage.getQueue().onTextResponse(sendResult, header, text, postData);
                                }
                            }
                            // sendResult is 0 here, so success ends the loop and no extra failure
                            // callback fires after the lock.
                            result = sendResult;
                            break;
                        } catch (IOException e) {
                            String msg = this + " send failed, close sender.";
                            ImLogger.error(msg, e);
                            NetworkMonitor.getInstance(context).getStats(postData.tid)
                                    .setErrorMessage("recv failed: " + e.getMessage());
                            sender.close();
                            // Only a timeout changes the code, to 2; other read errors keep 7, and
                            // the loop retries if attempts remain.
                            if (e instanceof SocketTimeoutException) {
                                result = 2;
                            }
                        }
                    } else {
                        ImLogger.info(this + " send failed, retryTimes=" + i + ", result is " + sendResult);
                        // A failed send passes its code on; the thread waits 200 ms before the
                        // next attempt, and an interrupt restores the interrupt flag and stops
                        // retrying.
                        result = sendResult;
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            String msg = this + " retry sleep interrupted.";
                            ImLogger.error(msg, e);
                            Thread.currentThread().interrupt();
                            break;
                        }
                    }
                }
            }
        } finally {
            lock.unlock();
            // Runs even when an exception escapes, so occupy can succeed again for the next tid.
            occupantTid.set(0);
        }
        // notify the handler when sending or receiving failed
        if (result != 0 && null != baseMessage.getQueue()) {
            // Runs outside the lock with whatever header and map the last attempt left, often
            // null, so handleResponse reports a network error using the result code.
            baseMessage.getQueue().handleResponse(result, header, map, postData);
        }
        
        //remove stats by tid
        NetworkMonitor networkMonitor = NetworkMonitor.getInstance(context);
        // Per-tid stats live only for the length of one send call, including the error messages
        // recorded above.
        networkMonitor.removeStats(postData.tid);
        
        return result;
    }

    @Override
    public void closeIdle(boolean force) {
        // Without force, returns while the last reply is at most 119500 ms old; e.g. a reply 60 s
        // ago keeps senders open and one 120 s ago closes them. With lastResponseTime 0 the check
        // fails, so a non-forced call closes at once.
        if (!force && lastResponseTime + IDLE_TIMEOUT_MS >= System.currentTimeMillis()) {
            return;
        }
        lock.lock();
        try {
            // sender holds the socket sender when one was used; the HTTP sender is closed
            // separately below.
            if (null != sender) {
                ImLogger.info(this + " close sender.");
                sender.close();
                sender = null;
            }

            if (null != httpSender) {
                httpSender.close();
                httpSender = null;
            }

            state.set(STATE_CLOSED);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean occupy(long tid) {
        // Succeeds only while no tid holds the connection; send resets the slot to 0 when it
        // finishes.
        return occupantTid.compareAndSet(0, tid);
    }

    @Override
    public String toString() {
        return "[[PostConnection, id=" + this.connectionId + ", occupied tid=" + occupantTid.get() + "]]";
    }
}
