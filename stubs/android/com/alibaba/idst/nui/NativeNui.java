/*
 * Stand-in for Alibaba's NUI speech SDK (com.alibaba.idst.nui.NativeNui): no registry serves the
 * SDK and its cloud service can't be had here. Only the members the app calls. It recognizes
 * nothing: it lets site.timemachine.rzsdk.SpeechRecognizer run (initialize, setParams, startDialog,
 * stopDialog, the audio callbacks) and reports, as recognition results, the utterances a run
 * supplies through a setting, so that spoken commands can be tried.
 *
 * The setting: the Java system property dictation.nui.utterances names a UTF-8 text file with one
 * utterance a line. Each listening session (startDialog) opens the audio (STATE_OPEN), takes one
 * frame through onNuiNeedAudioData, takes the next line of the file and reports it as
 * EVENT_ASR_RESULT with result code 0 and the service's JSON ({"header": {...}, "payload":
 * {"result": LINE, ...}}, the text at payload.result), then pauses the audio (STATE_PAUSE) and ends
 * with EVENT_TRANSCRIBER_COMPLETE, as a one-sentence session does. An empty line, no line left, or
 * no setting is a session in which nothing was said: it ends with EVENT_TRANSCRIBER_COMPLETE alone.
 * When the property names another file, lines are taken from that file's first line. All callbacks
 * run on the thread that calls startDialog. Calls before a successful initialize return -1.
 */
package com.alibaba.idst.nui;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

public class NativeNui {
    /** The system property naming the file of utterances. */
    private static final String UTTERANCES_PROPERTY = "dictation.nui.utterances";

    private static String utterancesFile;
    private static List<String> utterances = Collections.emptyList();
    private static int nextUtterance;

    private INativeNuiCallback callback;

    public int initialize(INativeNuiCallback callback, String parameters, Constants.LogLevel level, boolean saveLog) {
        this.callback = callback;
        return 0;
    }

    public int setParams(String params) {
        return callback == null ? -1 : 0;
    }

    public int startDialog(Constants.VadMode vadMode, String dialogParams) {
        if (callback == null) {
            return -1;
        }
        callback.onNuiAudioStateChanged(Constants.AudioState.STATE_OPEN);
        byte[] frame = new byte[640];
        callback.onNuiNeedAudioData(frame, frame.length);
        String utterance = nextUtterance();
        if (utterance != null && !utterance.isEmpty()) {
            JSONObject header = new JSONObject();
            header.put("namespace", "SpeechTranscriber");
            header.put("name", "SentenceEnd");
            header.put("status", 20000000);
            JSONObject payload = new JSONObject();
            payload.put("index", 1);
            payload.put("result", utterance);
            JSONObject json = new JSONObject();
            json.put("header", header);
            json.put("payload", payload);
            AsrResult result = new AsrResult();
            result.asrResult = json.toJSONString();
            callback.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_RESULT, 0, 0, null, result);
        }
        callback.onNuiAudioStateChanged(Constants.AudioState.STATE_PAUSE);
        callback.onNuiEventCallback(Constants.NuiEvent.EVENT_TRANSCRIBER_COMPLETE, 0, 0, null, null);
        return 0;
    }

    public int stopDialog() {
        return callback == null ? -1 : 0;
    }

    private static synchronized String nextUtterance() {
        String file = System.getProperty(UTTERANCES_PROPERTY);
        if (file == null) {
            return null;
        }
        if (!file.equals(utterancesFile)) {
            utterancesFile = file;
            nextUtterance = 0;
            try {
                utterances = Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8);
            } catch (IOException e) {
                utterances = Collections.emptyList();
            }
        }
        return nextUtterance < utterances.size() ? utterances.get(nextUtterance++) : null;
    }
}
