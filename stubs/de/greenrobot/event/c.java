package de.greenrobot.event;

/**
 * Stand-in for the event bus under the name that the files call; hands on to EventBus's default instance.
 */
public class c {
	private static final c instance = new c();

	public static c a() {
		return instance;
	}

	public void b(Object subscriber) {
		EventBus.getDefault().registerSticky(subscriber);
	}

	public void c(Object subscriber) {
		EventBus.getDefault().unregister(subscriber);
	}

	public void e(Object event) {
		EventBus.getDefault().postSticky(event);
	}
}
