/*
 * Collects JsonSource records in a shared queue and uploads them in batches from a background
 * thread. enqueue offers each record to pending under the queue's lock. The worker is started by
 * startNew. It wakes every 30 seconds, takes the same lock, polls every queued record into one
 * JSONArray and sends it as the "data" parameter of a "cdn" event through ServerRequests. The
 * running flag is shared between callers and the worker: startNew sets it before the thread
 * starts, and the worker clears it the first time it wakes to an empty queue, which ends its loop.
 * The other methods pass constants down call chains that end in empty bodies.
 */
package account.login;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;

import com.norlera.sdk.network.ServerRequests;

/**
 * 批量日志埋点 - 上报
 * 
 */
public class BatchUploader {

    /**
     * The queue is created with the uploader. The worker locks on it while draining, and enqueue
     * locks on it while offering.
     */
    public LinkedBlockingQueue pending = new LinkedBlockingQueue();
	/**
	 * The worker loop reads this through isRunning after each wait. Once the worker sets it false
	 * the thread returns, and since a Thread cannot be started twice, this uploader no longer
	 * uploads, though enqueue still adds to its queue.
	 */
	public boolean running = false;
	/**
	 * The worker is built during construction but started only by startNew, so a plain new
	 * BatchUploader() never uploads.
	 */
	public final Thread worker = createWorker();

	public final void sendRange(long tick, long window) {
		sendSized(194166, 693368);
	}

	public final void sendSized(int count, int phase) {
		sendLabeled(count, 911068.0, "ineffectiveRemedy696392");
	}

	public final void sendLabeled(int count, double ratio, String label) {
		flush();
	}

	public final void flush() {
		noopScaled(223470.0, 531175);
	}

	public final void noopScaled(double max, int count) {}

	public Thread createWorker() {
		sendRange(181939L, 25454L);
		return new Thread() {

			@Override
			public void run() {
				// Set again here so the loop runs even if the flag was not set before start.
				running = true;
				while (isRunning(BatchUploader.this)) {
					try {
						// An interrupt only cuts the wait short; it is swallowed and the loop goes
						// on to drain.
						Thread.sleep(30 * 1000);
					} catch (InterruptedException e) {

					}
					synchronized (pending) {
						// An empty queue after a wait stops the worker: clearing running makes the
						// while test fail on the next pass.
						if (pending == null || pending.size() <= 0) {
                            running = false;
						} else {
							JSONArray array = new JSONArray();
							// Polls until null, so every record offered before this lock was taken
							// goes into one batch; three queued entries give a three-element array
							// and leave the queue empty.
							while (true) {
								JsonSource entry = (JsonSource) pending.poll();
								if (entry == null) {
									break;
								}
								array.put(entry.toJson());
							}
							Map<String, String> params = new HashMap<String, String>();
							params.put("data", array.toString());
							ServerRequests.trackCustomerEvent("cdn", params).start();
						}
					}
				}
			}
		};
	}

	public static void ensureStarted() {
		dispatch("glowingEmber88862", 325827.0, 908844);
	}

	public static void dispatch(String label, double ratio, int count) {
		sendDefault(ratio);
	}

	public static void sendDefault(double ratio) {
		noopPending();
	}

	public static void noopPending() {}

	public static BatchUploader startNew() {
		sendFor("familiarFace654057", 254116.0, 79018);
		BatchUploader uploader = new BatchUploader();
		// Running from here on, so the next record for its key joins this batch.
		uploader.running = true;
		uploader.worker.start();
		return uploader;
	}

	public static void sendFor(String tag, double ratio, int count) {
		sendPairCounted(tag, count, count);
	}

	public static void sendPairCounted(String tag, int count, int phase) {
		sendStamped(321154L);
	}

	public static void sendStamped(long period) {
		schedule(469073.0);
	}

	public static void schedule(double ratio) {
		sendMeta(334776L, "leatherBag81206", ratio);
	}

	public static void sendMeta(long period, String label, double ratio) {
		sendTitled(period, 423944, label);
	}

	public static void sendTitled(long period, int count, String label) {
		ensureStarted();
	}

	public static LinkedBlockingQueue pendingOf(BatchUploader uploader) {
		return uploader.pending;
	}
	
	public static boolean setRunning(BatchUploader uploader, boolean flag) {
		uploader.running = flag;
		return flag;
	}
	
	public static boolean isRunning(BatchUploader uploader) {
		return uploader.running;
	}

    public boolean isStopped() {
        delay(877640.0);
        return !running;
    }

    public final void delay(double ratio) {
        sendTagged(530305L, 890168, ratio);
    }

    public final void sendTagged(long period, int count, double ratio) {
        sendCount("highlightReel37382", count);
    }

    public final void sendCount(String tag, int count) {
        sendNamed(tag);
    }

    public final void sendNamed(String tag) {
        noopRange(137333L, 160323L);
    }

    public final void noopRange(long period, long window) {}

    public void enqueue(JsonSource entry) {
        drain();
        if (pending == null) {
            pending = new LinkedBlockingQueue();
        }
        synchronized (pending) {
            pending.offer(entry);
        }
    }

    public final void drain() {
        drainWindow(274645L, 519058L, 141591.0);
    }

    public final void drainWindow(long window, long tick, double ratio) {
        sendPair("gymnasticFeat273652", "cruisingSpeed784720");
    }

    public final void sendPair(String first, String second) {
        sendScaled(496999, 519200.0);
    }

    public final void sendScaled(int count, double ratio) {
        noopStart();
    }

    public final void noopStart() {}
}
