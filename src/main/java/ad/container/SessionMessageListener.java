/*
 * Receives web messages on a port and forwards those tagged with the session's key to the
 * AdManager bridge. Data is split at the first colon only, so "key:{...}" passes "{...}" to
 * JsonUtil.parse even when the JSON holds colons. Null data, untagged data or another key is
 * dropped.
 */
package ad.container;

import android.webkit.WebMessage;
import android.webkit.WebMessagePort;

public class SessionMessageListener extends WebMessagePort.WebMessageCallback {
    public final AdSession session;

    public SessionMessageListener(AdSession session) {
        this.session = session;
    }

    @Override
    public void onMessage(WebMessagePort port, WebMessage message)
    {
        String message_data = message.getData();
        if (message_data != null) {
            String[] data = message_data.split(":", 2);
            if (data.length == 2 && data[0].equals(this.session.messageKey)) {
                AdManager.getState().getBridge().handleMessage(JsonUtil.parse(data[1]));
            }
        }
    }
}
