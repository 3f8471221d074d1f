/*
 * Handler whose behavior is chosen by the integer type fixed at construction. Type 0 runs the
 * looper side of image loading: it resolves batches of requests against a memory cache, delivers
 * finished results to every waiting request and cancels targets. Type 1 re-posts itself once a
 * second, and other types fall through to the platform Handler.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public class BitmapHandler extends Handler {
	/**
	 * Selects the branch in dispatchMessage and handleMessage and never changes after
	 * construction.
	 */
	public final int type;

	public BitmapHandler(final Looper looper, final int type) {
		super(looper);
		this.type = type;
		switch (type) {
			default: {
				Looper.getMainLooper();
				break;
			}
			case 6: {
				Looper.getMainLooper();
				break;
			}
			case 7: {
				Looper.getMainLooper();
				break;
			}
			case 4: {
				Looper.getMainLooper();
				break;
			}
		}
	}

	public BitmapHandler(final Looper looper, final Callback callback, final int type) {
		super(looper, callback);
		this.type = type;
	}

	public BitmapHandler(final Looper looper, final int type, final boolean flag) {
		super(looper);
		this.type = type;
	}

	public void dispatchMessageCompat(final Message message) {
		super.dispatchMessage(message);
	}

	@Override
	public void dispatchMessage(final Message message) {
		switch (this.type) {
			default: {
				super.dispatchMessage(message);
				break;
			}
			case 6: {
				this.dispatchMessageCompat(message);
				break;
			}
		}
	}

	@Override
	public void handleMessage(final Message message) {
		switch (this.type) {
			case 1: {
				// The new message reaches this same case again, so once started it repeats every
				// 1000 ms.
				this.sendMessageDelayed(this.obtainMessage(), 1000L);
				break;
			}
			default: {
				super.handleMessage(message);
				break;
			}
			case 0: {
				switch (message.what) {
					// message.obj holds a List of LoadRequest, and each one is looked up in its
					// manager's cache by key.
					case 13: {
						final List list = (List)message.obj;
						for (int size = list.size(), i = 0; i < size; ++i) {
							final LoadRequest loadRequest = (LoadRequest)list.get(i);
							final RequestManager manager = loadRequest.manager;
							final String key = loadRequest.key;
							final CacheEntry entry = (CacheEntry)((CacheMap)manager.cache.map).get(key);
							// A missing cache entry counts as a miss, the same as an entry without
							// a bitmap.
							final Bitmap bitmap = (entry != null) ? entry.bitmap : null;
							final MainHandler stats = manager.stats;
							if (bitmap != null) {
								// Stats get empty message 0 for a hit and 1 for a miss before the
								// request is served.
								stats.handler.sendEmptyMessage(0);
							}
							else {
								stats.handler.sendEmptyMessage(1);
							}
							if (bitmap != null) {
								// Hits are delivered at once with source code 1 and no error;
								// misses go to submit for loading.
								manager.deliverAction(bitmap, 1, loadRequest, null);
							}
							else {
								manager.submit(loadRequest);
							}
						}
						break;
					}
					case 8: {
						final List list2 = (List)message.obj;
						for (int size2 = list2.size(), j = 0; j < size2; ++j) {
							final RequestHolder requestHolder = (RequestHolder)list2.get(j);
							final RequestManager manager = requestHolder.manager;
							manager.getClass();
							final LoadRequest request = requestHolder.request;
							final ArrayList joinedRequests = requestHolder.joinedRequests;
							// Holders with neither a main request nor joined requests are skipped;
							// otherwise every request gets the same bitmap, source code and
							// exception.
							final boolean hasJoined = joinedRequests != null && !joinedRequests.isEmpty();
							if (request != null || hasJoined) {
								final Object source = requestHolder.data.source;
								final Exception exception = requestHolder.exception;
								final Bitmap result = requestHolder.result;
								final int loadedFrom = requestHolder.loadedFrom;
								if (request != null) {
									manager.deliverAction(result, loadedFrom, request, exception);
								}
								if (hasJoined) {
									for (int size3 = joinedRequests.size(), k = 0; k < size3; ++k) {
										manager.deliverAction(result, loadedFrom, (LoadRequest)joinedRequests.get(k), exception);
									}
								}
							}
						}
						break;
					}
					case 3: {
						final LoadRequest loadRequest2 = (LoadRequest)message.obj;
						// Cancels whatever request is bound to this request's target.
						loadRequest2.manager.cancelExistingRequest(loadRequest2.getTarget());
						break;
					}
					default: {
						// Any other what code in type 0 is treated as a programming error.
						throw new AssertionError("Unknown handler message received: " + message.what);
					}
				}
				break;
			}
		}
	}
}
