/*
 * Hosts an ad's text-field view that turns touches on it into AdContainer touch messages sent on
 * the session's channel. Each message carries the touch point relative to both the view and its
 * container. The constructor stores the view id, the message and the session options.
 * matchesMessage later compares an incoming message's data with the stored id and options, and
 * toGravity maps an alignment code to an Android gravity. Touch handling reads shared state from
 * AdManager, and when a finger lifts it may make this view's session the active one.
 */
package ad.container;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class AdContainerView extends EditText
{
    public String adId;
    public String creativeId;
    public String zoneId;
    public String adSessionId;
    public int left;
    public int top;
    public int width;
    public int height;
    public int originX;
    public int originY;
    public int padding;
    public int containerX;
    public int containerY;
    public int viewId;
    public AdMessage message;
    public AdSessionOptions options;

    public AdContainerView(Context context, AdMessage message, int id, AdSessionOptions options)
    {
        super(context);
        viewId = id;
        this.message = message;
        this.options = options;
    }

    /**
     * True only if all three match: the data's id equals this view's id, its container_id equals
     * the options' container id, and its ad_session_id equals the options' session id.
     */
    public boolean matchesMessage(AdMessage message)
    {
        JsonPayload json = message.data;
        return (JsonUtil.getInt(json, "id") == viewId) && (JsonUtil.getInt(json, "container_id") == options.containerId) && (json.getString("ad_session_id").equals(options.adSessionId));
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event)
    {
        AdSessionState state = AdManager.getState();
        SessionRegistry registry = state.getRegistry();
        // Masking drops the pointer index bits, so a second finger going down (action 0x0105) is
        // seen here as ACTION_POINTER_DOWN (5).
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        // Any other action, such as hover, returns false so the event is left unconsumed.
        if (action != MotionEvent.ACTION_DOWN &&
            action != MotionEvent.ACTION_UP &&
            action != MotionEvent.ACTION_CANCEL &&
            action != MotionEvent.ACTION_MOVE &&
            action != MotionEvent.ACTION_POINTER_DOWN &&
            action != MotionEvent.ACTION_POINTER_UP) {
                return false;
            }

        JsonPayload payload = new JsonPayload();
        // getX and getY without an index read the first pointer; container coordinates add the
        // view's offset, e.g. x 10 with containerX 100 gives container_x 110.
        int x = (int)event.getX(), y = (int)event.getY();
        JsonUtil.putInt(payload, "view_id", viewId);
        JsonUtil.putString(payload, "ad_session_id", adSessionId);
        JsonUtil.putInt(payload, "container_x", x + containerX);
        JsonUtil.putInt(payload, "container_y", y + containerY);
        JsonUtil.putInt(payload, "view_x", x);
        JsonUtil.putInt(payload, "view_y", y);
        // Here id carries the container id, while the view's own id goes under view_id.
        JsonUtil.putInt(payload, "id", options.containerId);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                (new AdMessage("AdContainer.on_touch_began",
                    options.channelId, payload)).send();
                break;
            case MotionEvent.ACTION_MOVE: {
                (new AdMessage("AdContainer.on_touch_moved",
                    options.channelId, payload)).send();
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // Extracts the index of the pointer that lifted, e.g. action 0x0106 gives index 1,
                // and replaces the first pointer's coordinates with that pointer's.
                int index = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                             MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                JsonUtil.putInt(payload, "container_x", (int)event.getX(index) + containerX);
                JsonUtil.putInt(payload, "container_y", (int)event.getY(index) + containerY);
                JsonUtil.putInt(payload, "view_x", (int)event.getX(index));
                JsonUtil.putInt(payload, "view_y", (int)event.getY(index));
                // Unless the options skip activation, the session registered under adSessionId
                // becomes the active one before on_touch_ended is sent.
                if(!options.skipsActivation)
                    state.activeSession = registry.sessions.get(adSessionId);
                (new AdMessage("AdContainer.on_touch_ended",
                    options.channelId, payload)).send();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                (new AdMessage("AdContainer.on_touch_cancelled",
                    options.channelId, payload)).send();
                break;
            // An extra finger going down is reported as a touch that began, using the new
            // pointer's coordinates.
            case MotionEvent.ACTION_POINTER_DOWN: {
                int index = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                             MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                JsonUtil.putInt(payload, "container_x", (int)event.getX(index) + containerX);
                JsonUtil.putInt(payload, "container_y", (int)event.getY(index) + containerY);
                JsonUtil.putInt(payload, "view_x", (int)event.getX(index));
                JsonUtil.putInt(payload, "view_y", (int)event.getY(index));
                (new AdMessage("AdContainer.on_touch_began",
                    options.channelId, payload)).send();
                break;
            }
            // The final finger lifting keeps the first-pointer coordinates set above.
            case MotionEvent.ACTION_UP: {
                if(!options.skipsActivation)
                    state.activeSession = registry.sessions.get(adSessionId);
                (new AdMessage("AdContainer.on_touch_ended",
                    options.channelId, payload)).send();
                break;
            }
        }

        // Every listed action is consumed, and super is never called, so EditText's own touch
        // handling does not run for these events.
        return true;
    }

    /**
     * Alignment 0 centers, 1 aligns to start or top, and 2 aligns to end or bottom, on the axis
     * chosen by horizontal; any other code gives CENTER on both axes.
     */
    public int toGravity(boolean horizontal, int alignment) {
        switch (alignment) {
            case 0: return horizontal ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER_VERTICAL;
            case 1: return horizontal ? Gravity.START : Gravity.TOP;
            case 2: return horizontal ? Gravity.END : Gravity.BOTTOM;
            default: return Gravity.CENTER;
        }
    }
}
