/*
 * Collects analytics in memory and sends it to a stats host through Uploader. Per-tag request and
 * failure counts build up in counters, key/value events queue up in events, and named values sit
 * in params. uploadEvents reads and empties counters and events, packing them into JSON batches.
 * The host is chosen once when an instance is built and then reused; uploads always take the host
 * from the static shared instance.
 */
package analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.internal.Uploader;
import com.lanletec.free.ganesa.common.network.NetBuilderKt;
import okhttp3.HttpUrl;
import logging.Logger;

public class EventLogger {
    /**
     * Process-wide instance; uploadEvents gets its host from here even when called on another
     * instance.
     */
    public static EventLogger shared = new EventLogger();

    public long createdAt = System.currentTimeMillis();
    public String host = "";
    public JSONObject params = new JSONObject();
    public int reportCount = 0;
    public String tag = "";

    // 신호
    public List<JSONObject> events = new ArrayList<>();
    // 카운팅
    public Map<String, EventStats> counters = new HashMap<>();

    /**
     * Batch sequence number sent as "index". It rises by one for each extra batch in an upload, so
     * the next upload starts with the number of the last batch sent.
     */
    public int index = 0;

    public EventLogger() {
        initHost();
    }

    public void countRequest(String tag, boolean success) {
        try {
            // A null or empty tag is ignored and never gets a counter entry.
            if (tag == null || tag.equals("")) {
                return;
            }

            EventStats stats = counters.get(tag);
            if (stats == null) {
                stats = new EventStats();
            }
            stats.requests += 1;
            if (!success) {
                stats.failures += 1;
            }
            // Needed for a tag seen for the first time; for an existing tag it stores the same
            // object again.
            counters.put(tag, stats);
        } catch (Exception e) {
        }
    }

    /**
     * Arguments alternate key, value. With an odd count, the last key reads past the array end; a
     * non-String key fails its cast. Either exception drops the whole event. Example: ("a", 1,
     * "b", "") yields {"a":1}.
     */
    public void addEvent(Object... keysAndValues) {
        try {
            JSONObject event = new JSONObject();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                String key = (String) keysAndValues[i];
                if (key == null || key.equals("")) {
                    continue;
                }
                Object value = keysAndValues[i + 1];
                // A null or empty-string value drops only that pair, so the event may end up empty
                // yet still be queued.
                if (value == null || (value instanceof String && ((String) value).equals(""))) {
                    continue;
                }

                event.put(key, keysAndValues[i + 1]);
            }

            Logger.instance.log("log2:Add:" + event.toString(), new Object[0]);
            events.add(event);
        } catch (Exception e) {
            Logger.instance.log("log2:Add Error:" + e.getMessage(), new Object[0]);
        }
    }

    /**
     * Each tag becomes {"a": requests, "f": failures}; the tag name is not written, and order
     * follows HashMap iteration.
     */
    public final JSONArray drainCounters() {
        JSONArray array = new JSONArray();
        try {
            for (String tag : counters.keySet()) {
                if (tag == null || tag.equals("")) {
                    continue;
                }

                EventStats stats = counters.get(tag);
                if (stats == null) {
                    continue;
                }
                JSONObject values = new JSONObject();
                values.put("a", stats.requests);
                values.put("f", stats.failures);
                array.put(values);
            }
        } catch (Exception e) {

        }
        // Runs even after an exception in the loop, so counts not yet written are discarded.
        counters.clear();
        return array;
    }


    public String getHost() {
        // A host left empty is chosen again here before it is returned.
        if (host.equals("")) {
            initHost();
        }
        return host;
    }

    /**
     * Picks one of ten hosts, sd0 to sd9, with equal chance; the backend setting's host instead
     * when it is given.
     */
    public final void initHost() {
        int rand = (int) (Math.random() * 10);
        String backend = NetBuilderKt.getBackendSetting();
        // HttpUrl.get throws on a malformed backend URL, and nothing here catches it, so
        // construction fails.
        host = backend != null ? HttpUrl.get(backend).host() : "sd" + rand + ".stats-server.example";
    }


    public void delParam(String key) {
        params.remove(key);
    }

    /**
     * A null key throws inside the try and is silently ignored. replaceAll takes a regex, but
     * these patterns have no special characters: "AD_OPEN_TIME" becomes "P1_TIME".
     */
    public void putParam(String key, Object value) {
        try {
            // 키를 단축형(P1~P4)으로 변환
            if (key.equals("")) {
                return;
            }

            try {
                key = key.replaceAll("AD_OPEN", "P1");
                key = key.replaceAll("AD_CONNECT", "P2");
                key = key.replaceAll("AD_HOME", "P3");
                key = key.replaceAll("AD_REPORT", "P4");
            } catch (Exception e) {
            }

            params.put(key, value);
        } catch (Exception e) {
        }
    }

    /**
     * Appends one digit per call: "1" for true without error, "2" for true with error, "0" for
     * false. Calls (true,false), (false,x), (true,true) give "102".
     */
    public void appendGcfState(boolean toVal, boolean isGcfError) {
        try {
            String gcfstate = "";
            if (params.has("gcfstate")) {
                gcfstate = params.getString("gcfstate");
            }

            if (toVal) {
                gcfstate += (isGcfError ? "2" : "1");
            } else {
                gcfstate += '0';
            }

            params.put("gcfstate", gcfstate);
        } catch (Exception e) {
        }
    }


    /**
     * The first batch carries ver and ctList; later batches carry only index, actm, andid and
     * their events.
     */
    public void uploadEvents(int tcpPort, int udpPort, String androidId,
                             int version, long actionTime) {
        try {
            JSONObject data = new JSONObject();
            data.put("index", index);
            data.put("actm", actionTime);
            data.put("andid", androidId);
            data.put("ver", version);
            if (counters.size() > 0) {
                data.put("ctList", drainCounters());
            }
            JSONArray array = new JSONArray();
            while (events.size() > 0) {
                // The size is checked before each event is added, so every batch holds at least
                // one event and can run past 200 characters by its last event.
                if (data.toString().length() > 200) {
                    Uploader.upload(EventLogger.shared.getHost(), tcpPort, udpPort, data);

                    data = new JSONObject();
                    data.put("index", ++index);
                    data.put("actm", actionTime);
                    data.put("andid", androidId);
                    array = new JSONArray();
                }

                // Takes events from the head, keeping their order. If an exception is thrown,
                // events already moved into the array are no longer in the list.
                array.put(events.remove(0));
                data.put("datas", array);
            }

            // The header fields alone exceed 10 characters, so the final batch is sent even when
            // it has no events.
            if (data.toString().length() > 10) {
                Uploader.upload(EventLogger.shared.getHost(), tcpPort, udpPort, data);
            }
        } catch (Exception e) {
            Log.d("log2", "UpError:" + e.getMessage());
        }
    }
}
