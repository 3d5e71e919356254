/*
 * Runs a thread that takes requests one at a time from a blocking queue and sends each on a pooled
 * connection. sendRequest builds the packet, acquires a connection for its tid and calls send,
 * returning its code. A result of 3 makes the loop wait until handleCaptcha clears the retrying
 * flag, then resend unless the message has become persistent. Only messages that are neither
 * active nor persistent are sent. The loop runs until the thread field no longer refers to the
 * running thread or take is interrupted.
 */
package com.solrino.imsdk.core.refactor.post;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.extend.BlockingMessageQueue;
import com.solrino.imsdk.core.refactor.messages.BaseMessage2;
import com.solrino.imsdk.core.refactor.messages.PostData;
import com.solrino.imsdk.im.ImLogger;

public class SinglePostRunnable extends ServiceRunnableBase {

    private static final String TAG = "DMSinglePostRunnable";

    public SinglePostRunnable(ImClient imClient, BlockingMessageQueue<BaseMessage2> queue, PostEngine engine) {
        super(imClient, null, engine);
        this.requestQueue = queue;
    }

    private BlockingMessageQueue<BaseMessage2> requestQueue;
    /** 请求验证码信号 */
    private volatile boolean retrying = false;

    @Override
    public synchronized void stop() {
        ImLogger.info("stop run.");
        requestQueue.clear();
        super.stop();
    }

    public void handleCaptcha(String authParams, boolean frequent, boolean retry) {
        try {
            // Takes the next queued message and, if it is active, initializes it with the captcha
            // parameters; retrying is cleared afterwards even on interrupt, which releases the run
            // loop's wait.
            BaseMessage2 message = requestQueue.take();

            if (null != message && message.isActive()) {
                message.init(authParams, frequent, retry);
            }
        } catch (InterruptedException e) {
            ImLogger.error("interrupted in handleCaptcha.", e);
        }
        retrying = false;
    }

    public int sendRequest(BaseMessage2 request) {
        if (request == null) {
            throw new NullPointerException("can't post a null request");
        }

        PostData postData = request.createPostData(true);

        ImLogger.debug("request " + request.describe() + " , tid " + postData.tid + " started.");
        // The packet's tid is used both to acquire the connection and, inside send, to check that
        // the connection is occupied by this request.
        return ConnectionPool.getInstance().acquireConnection(postData.tid).send(postData);
    }

    @Override
    public void run() {
        long threadId;
        // Setup runs under the same monitor as stop, so the two do not interleave.
        synchronized (this) {
            super.run();

            thread.setName(TAG);

            threadId = thread.getId();
            ImLogger.debug("single post thread start, id=" + threadId);
        }

        Thread currentThread = Thread.currentThread();
        while (thread == currentThread) {
            try {
                BaseMessage2 currentMessage = requestQueue.take();

                if (null == currentMessage || currentMessage.isActive()) continue;
                if (!currentMessage.isPersistent()) {
                    int result = sendRequest(currentMessage);

                    // Code 3 repeats until a send returns something else; each round waits for
                    // handleCaptcha by polling retrying every 10 ms.
                    while (result == 3) {
                        retrying = true;
                        // poll until handleCaptcha clears the flag
                        while (retrying) {
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                retrying = false;
                                // 100 marks an interrupted wait: it skips the resend and ends the
                                // code-3 loop.
                                result = 100;
                            }
                        }

                        if (result != 100)
                            if (!currentMessage.isPersistent()) {
                                result = sendRequest(currentMessage);
                            } else {
                                // If the message became persistent during the wait, 6 ends the
                                // loop without resending.
                                result = 6;
                            }
                    }
                }
                requestQueue.takeNext();
                ImLogger.debug("request " + currentMessage.describe() + " removed from queue.");
            } catch (InterruptedException ex) {
                ImLogger.error("requestQueue interrupted.", ex);
                break;
            }
        }

        ImLogger.debug("single post thread end, id=" + threadId);
    }

}
