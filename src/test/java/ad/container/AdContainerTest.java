/*
 * Robolectric tests of an ad container view and of session message routing, both going through the
 * shared state returned by AdManager.getState(). The first test registers a session, clears the
 * bridge outbox, sends touches to the view and reads back the queued messages and the active
 * session. The second registers a timeout canceller under a message type and checks that only a
 * message with the session's key reaches it.
 */
package ad.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.webkit.WebMessage;

import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdContainerTest {

    @Test
    public void touchesBecomeMessagesForTheContainer() {
        AdSessionOptions options = new AdSessionOptions();
        options.containerId = 4;
        options.adSessionId = "s1";
        options.channelId = 9;
        // 7 is the view id that matchesMessage later compares with the message's "id" field.
        AdContainerView view = new AdContainerView(RuntimeEnvironment.getApplication(), null, 7, options);
        view.adSessionId = "s1";
        view.containerX = 100;
        AdSession session = new AdSession();
        AdManager.getState().getRegistry().sessions.put("s1", session);
        AdBridge bridge = AdManager.getState().getBridge();
        // The outbox belongs to shared state, so it is emptied to count only this test's messages.
        bridge.outbox.clear();

        assertTrue(view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10.7f, 5f, 0)));
        assertTrue(view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10.7f, 5f, 0)));
        // A hover is not handled: it returns false and queues nothing, which is why only two
        // messages follow.
        assertFalse(view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1f, 1f, 0)));

        assertEquals(2, bridge.outbox.size());
        AdMessage began = bridge.outbox.get(0);
        assertEquals("AdContainer.on_touch_began", began.type);
        assertEquals(9, began.channelId);
        // The x of 10.7 is sent as 10, and container_x adds containerX: 100 + 10 = 110.
        assertEquals(10, JsonUtil.getInt(began.data, "view_x"));
        assertEquals(110, JsonUtil.getInt(began.data, "container_x"));
        assertEquals(4, JsonUtil.getInt(began.data, "id"));
        assertEquals("AdContainer.on_touch_ended", bridge.outbox.get(1).type);
        // Touching the view makes the session registered under "s1" the active one.
        assertSame(session, AdManager.getState().activeSession);

        JsonPayload match = JsonUtil.parse("{\"id\":7,\"container_id\":4,\"ad_session_id\":\"s1\"}");
        assertTrue(view.matchesMessage(new AdMessage("t", 0, match)));
        // Same id and container, a different session id, so no match.
        assertFalse(view.matchesMessage(new AdMessage("t", 0, JsonUtil.parse("{\"id\":7,\"container_id\":4,\"ad_session_id\":\"s2\"}"))));
    }

    @Test
    public void sessionMessageReachesTheTimeoutCanceller() {
        AdSession session = new AdSession();
        session.messageKey = "key";
        PendingTimeout timeout = new PendingTimeout();
        FutureTask<Void> future = new FutureTask<>(() -> null);
        timeout.future = future;
        AdManager.getState().getBridge().listeners.put("cancel_timeout", new TimeoutCanceller(timeout));
        SessionMessageListener listener = new SessionMessageListener(session);

        // The prefix "other" differs from the session's key "key", so the message is ignored and
        // the future is left as it was.
        listener.onMessage(null, new WebMessage("other:{\"m_type\":\"cancel_timeout\"}"));
        assertSame(future, timeout.future);
        // With the right key, the m_type selects the listener registered under "cancel_timeout",
        // which cancels the future and clears the field.
        listener.onMessage(null, new WebMessage("key:{\"m_type\":\"cancel_timeout\"}"));
        assertTrue(future.isCancelled());
        assertNull(timeout.future);
    }
}
