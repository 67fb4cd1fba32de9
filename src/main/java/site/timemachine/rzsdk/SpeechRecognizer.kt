/*
 * Wraps the native speech-recognition engine in a single process-wide object that records
 * microphone audio and passes recognized text to a registered caller. init copies model assets,
 * asks for the record-audio permission and starts a background handler thread. Once permission is
 * granted, doInit builds the recorder and initializes the engine with a parameter string that
 * carries a token. start and stop post dialog commands onto that thread. The engine then calls
 * back here to pull audio, open, pause or close the recorder, and report recognition events, so
 * start needs init to have run first.
 */
package site.timemachine.rzsdk

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.alibaba.idst.nui.AsrResult
import com.alibaba.idst.nui.CommonUtils
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.INativeNuiCallback
import com.alibaba.idst.nui.KwsResult
import com.alibaba.idst.nui.NativeNui
import mit.alibaba.nuidemo.Auth
import mit.alibaba.nuidemo.Utils

/**
 * Declared as an object, so every field below is shared by all callers for the life of the process
 * and is also registered with the engine as its callback.
 */
object SpeechRecognizer: INativeNuiCallback {
    private var reconizeResultCaller: ReconizeResultCaller? = null
    private lateinit var requestPermissionCaller: RequestPermissionCaller
    private const val TAG = "SpeechRecognizer"
    /**
     * Only start checks this flag; stop and the engine callbacks ignore it.
     */
    private var enable = true
    var nui_instance: NativeNui = NativeNui()
    /**
     * doInit sizes the recorder buffer at four times this value, 2560 bytes.
     */
    val WAVE_FRAM_SIZE = 640
    val SAMPLE_RATE = 16000
    private var mAudioRecorder: AudioRecord? = null
    /**
     * Set only when the engine's initialize returns 0. While it is false, init copies the assets
     * again and creates the handler, and doInit runs in full.
     */
    private var mInit = false
    private var mHandler: Handler? = null
    /**
     * One thread serializes every startDialog and stopDialog call in posting order, away from the
     * caller's thread.
     */
    private val mHanderThread = HandlerThread("process_thread")

    fun setEnable(enable_: Boolean) {
        enable = enable_
    }

    fun setReconizeResultCaller(ins: ReconizeResultCaller?) {
        reconizeResultCaller = ins
    }

    /**
     * androidx allows registerForActivityResult only before the lifecycle owner reaches STARTED,
     * so init has to be called early, such as from onCreate.
     */
    fun init(
        activity: Activity,
        resultCaller: ActivityResultCaller,
        ins: RequestPermissionCaller,
        app_key: String,
        accessKeyId: String,
        accessKeySecret: String
    ) {
        // Stored first so that every failure path below can report through it.
        requestPermissionCaller = ins
        if (!mInit) {
            // A failed copy reports -1 and returns before any permission prompt or thread setup.
            if (!CommonUtils.copyAssetsData(activity)) {
                Log.i(TAG, "copy assets failed")
                requestPermissionCaller.onRequestPermission(-1, "拷贝资源失败")
                return
            } else {
                Log.i(TAG, "copy assets data done")
            }
        }
        // This callback runs later on the main thread, after the user answers. A grant calls
        // doInit with a fresh debug directory named by the current time in milliseconds, then
        // reports 0.
        val permissionResultLauncher =
            resultCaller.registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { isGranted ->
                Log.i(TAG, "result=$isGranted")
                if (!isGranted) {
                    requestPermissionCaller.onRequestPermission(-1, "获取权限失败")
                    return@registerForActivityResult
                }
                doInit(
                    activity,
                    activity.externalCacheDir!!.absolutePath + "/" + "debug_" + System.currentTimeMillis(),
                    app_key, accessKeyId, accessKeySecret
                )
                requestPermissionCaller.onRequestPermission(0, "获取权限成功")
            }
        // launch returns at once, so the handler setup below runs before the user has answered.
        permissionResultLauncher.launch(Manifest.permission.RECORD_AUDIO)
        if (!mInit) {
            // A HandlerThread can be started only once, so this check keeps a second init call
            // before mInit is set from throwing IllegalThreadStateException.
            if (!mHanderThread.isAlive) {
                mHanderThread.start()
            }
            if (mHandler == null) {
                mHandler = Handler(mHanderThread.looper)
            }
        }
    }

    private fun doInit(context: Context, debug_path: String, app_key: String, accessKeyId: String, accessKeySecret: String) {
        if (mInit) {
            return
        }
        val asset_path = CommonUtils.getModelPath(context)
        Log.i(TAG, "use workspace $asset_path")
        Utils.createDir(debug_path)
        // Checked again because AudioRecord needs the permission. Returning here leaves mInit
        // false.
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // Creates 16 kHz mono 16-bit PCM capture but does not start it. onNuiAudioStateChanged
        // starts it when the engine opens audio.
        mAudioRecorder = AudioRecord(
            MediaRecorder.AudioSource.CAMCORDER,
            SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT, WAVE_FRAM_SIZE * 4
        )
        // Passing this as the callback makes the engine pull audio through onNuiNeedAudioData and
        // push events to onNuiEventCallback.
        val result = nui_instance.initialize(
            this,
            genInitParams(
                asset_path,
                debug_path,
                app_key, accessKeyId, accessKeySecret
            ),
            Constants.LogLevel.LOG_LEVEL_VERBOSE, true
        )
        Log.i(TAG, "result = $result")
        if (result == 0) {
            mInit = true
        }
        // Runs whatever initialize returned.
        nui_instance.setParams(genParams())
    }

    /**
     * Builds nls_config with the intermediate-result flag and 1000 ms network timeouts, plus
     * service_type. On JSONException it returns an empty string.
     */
    private fun genParams(): String {
        var params = ""
        try {
            val nls_config = JSONObject()
            nls_config.put("enable_intermediate_result", true)
            nls_config.put("dns_timeout", 1000) //DNS超时时间限制为1s
            nls_config.put("recv_timeout", 1000)
            nls_config.put("send_timeout_on_httpdns", 1000)
            nls_config.put("send_timeout_on_localdns", 1000)
            val obj = JSONObject()
            obj.put("nls_config", nls_config)
            obj.put("service_type", 4)
            params = obj.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return params
    }

    private fun genInitParams(
        workpath: String,
        debugpath: String,
        app_key: String,
        accessKeyId: String,
        accessKeySecret: String
    ): String {
        var str = ""
        try {
            // The app_key and token written below come from the returned ticket, not from the
            // arguments.
            val aliYunTicket = Auth.getAliYunTicket(app_key, accessKeyId, accessKeySecret)
            // A null ticket raises NullPointerException here, which the JSONException catch below
            // does not handle.
            val token = aliYunTicket!!.getString("token")
            val appkey = aliYunTicket.getString("app_key")
            val initParams = JSONObject()
            initParams.put("app_key", appkey)
            initParams.put("token", token)
            // 这里是公有云的话,切记不要带上反斜杠"/"
            // wss有证书可以用wss，也可以使用ws。
            initParams.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1")
            initParams.put("device_id", Utils.getDeviceId()) // 保证appkey，device_id,token与初始化的一致
            initParams.put("workspace", workpath) // 工作目录路径，存放资源文件
            initParams.put("debug_path", debugpath) // debug的保存路径，只有编译Debug版本有效
            initParams.put("stop_wait_time_ms", "500") // 网关等待尾音的最长时间
            str = initParams.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // the parameters carry the access token, so only their size is logged
        Log.i(TAG, "InsideUserContext length:" + str.length)
        return str
    }

    /**
     * Always yields an empty JSON object, "{}".
     */
    private fun genDialogParams(): String {
        var params = ""
        try {
            val dialog_params = JSONObject() // dialog 参数
            params = dialog_params.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Log.i(TAG, "dialog params: $params")
        return params
    }

    fun isInitialized(): Boolean {
        return mInit
    }

    /**
     * When enable is false, nothing is posted. Otherwise startDialog runs on the handler thread,
     * and the engine then drives the recorder through the callbacks below.
     */
    fun start() {
        if (enable) {
            mHandler!!.post {
                val ret = nui_instance.startDialog(
                    Constants.VadMode.TYPE_P2T,
                    genDialogParams()
                )
                Log.i(TAG, "start done with $ret")
            }
        }
    }

    /**
     * Unlike start, this ignores enable. It does nothing until init has created the handler.
     */
    fun stop() {
        if (mHandler != null) {
            mHandler!!.post {
                val ret = nui_instance.stopDialog()
                Log.i(TAG, "cancel dialog $ret end")
            }
        }
    }

    /**
     * Called by the engine with each event. Text reaches the caller only through onReconizeResult,
     * together with the event's resultCode.
     */
    override fun onNuiEventCallback(
        event: Constants.NuiEvent,
        resultCode: Int,
        arg2: Int,
        kwsResult: KwsResult?,
        asrResult: AsrResult?
    ) {
        Log.i(
            TAG, "event=" + event + ",resultCode=" + resultCode + ",arg2=" + arg2 + ", kwsResult=" + kwsResult + ".kws, asrResult="
                    + asrResult + "!!.asrResult"
        )
        // This block only logs a non-empty result and does not affect what is forwarded.
        if (resultCode == 0 && asrResult != null && asrResult.asrResult != null) {
            if (asrResult.asrResult != null && !asrResult.asrResult.isEmpty()) {
                Log.i(TAG, "onNuiEventCallback-->" + asrResult.asrResult)
            }
        }
        // Final, partial and sentence-end events all carry JSON with the text at payload.result.
        // Error and transcriber-complete events forward an empty string with the result code.
        // Events that arrive while no caller is set are dropped.
        if (event === Constants.NuiEvent.EVENT_ASR_RESULT) {
            Log.i(TAG, "Constants.NuiEvent.EVENT_ASR_RESULT");
            // Example: an asrResult of {"payload":{"result":"hi"}} forwards "hi". JSON that is not
            // an object fails the cast with ClassCastException.
            var jsno = JSON.parse(asrResult?.asrResult)
            var result: String = (jsno as JSONObject).getJSONObject("payload").getString("result");
            reconizeResultCaller?.onReconizeResult(result, resultCode);
        } else if (event === Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT || event === Constants.NuiEvent.EVENT_SENTENCE_END) {
            Log.i(TAG, "Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT")
            // Partial and sentence-end events go through the same payload.result extraction as
            // final results.
            var jsno = JSON.parse(asrResult?.asrResult)
            var result: String = (jsno as JSONObject).getJSONObject("payload").getString("result");
            reconizeResultCaller?.onReconizeResult(result, resultCode);
        } else if (event === Constants.NuiEvent.EVENT_ASR_ERROR) {
            Log.i(TAG, "Constants.NuiEvent.EVENT_ASR_ERROR")
            reconizeResultCaller?.onReconizeResult("", resultCode);
        } else if (event === Constants.NuiEvent.EVENT_TRANSCRIBER_COMPLETE) {
            //录音机关闭后，一句话或者实时录音音频结束
            Log.i(TAG, "Constants.NuiEvent.EVENT_TRANSCRIBER_COMPLETE")
            reconizeResultCaller?.onReconizeResult("", resultCode);
        }
    }

    /**
     * Returns -1 when the recorder is missing or not initialized. Otherwise it returns
     * AudioRecord.read's value: the number of bytes read into the engine's buffer, or a negative
     * read error code.
     */
    override fun onNuiNeedAudioData(buffer: ByteArray?, len: Int): Int {
        if (mAudioRecorder == null || mAudioRecorder!!.state != AudioRecord.STATE_INITIALIZED) {
            Log.e(TAG, "audio recorder not init")
            return -1
        }
        return mAudioRecorder?.read(buffer!!, 0, len)!!
    }

    /**
     * The engine drives the recorder's lifecycle: OPEN starts recording, PAUSE stops it and CLOSE
     * releases it. Each branch dereferences the recorder, so doInit must have created it.
     */
    override fun onNuiAudioStateChanged(state: Constants.AudioState) {
        Log.i(TAG, "onNuiAudioStateChanged")
        if (state === Constants.AudioState.STATE_OPEN) {
            Log.i(TAG, "audio recorder start")
            mAudioRecorder!!.startRecording()
            Log.i(TAG, "audio recorder start done")
        } else if (state === Constants.AudioState.STATE_CLOSE) {
            Log.i(TAG, "audio recorder close")
            mAudioRecorder!!.release()
        } else if (state === Constants.AudioState.STATE_PAUSE) {
            Log.i(TAG, "audio recorder pause")
            mAudioRecorder!!.stop()
        }
    }

    /**
     * Only logs the volume level the engine reports.
     */
    override fun onNuiAudioRMSChanged(vol: Float) {
        Log.i(TAG, "onNuiAudioRMSChanged vol $vol")
    }

    /**
     * Only logs the event.
     */
    override fun onNuiVprEventCallback(event: Constants.NuiVprEvent) {
        Log.i(TAG, "onNuiVprEventCallback event $event")
    }
}
