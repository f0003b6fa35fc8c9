/*
 * Wraps Android's SpeechRecognizer to run free-form recognition in the language saved in
 * Preferences, asking for one result. Recognizer events are forwarded to a VoiceResultCallback.
 * The listening flag is set by startListening and cleared by stopListening, cancel, destroy, end
 * of speech, results and errors. Starting and stopping are also refused while the debounce window
 * opened by updateListening is active.
 */
package app.prefs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;

import java.util.ArrayList;

import app.language.Language;

public class VoiceRecognizer {

    private SpeechRecognizer recognizer;
    private Intent recognizerIntent;

    /**
     * Set true only by startListening; onEndOfSpeech, onResults, onError, cancel, destroy and
     * stopListening set it false.
     */
    private boolean listening;
    private boolean debouncing;
    // Created with the recognizer, so it must be made on a thread with a looper.
    private final Handler debounceHandler = new Handler();

    private String logTag = "MySpeechRecognizer";


    private VoiceResultCallback callback;

    public VoiceRecognizer(Context context, VoiceResultCallback callback) {
        recognizer = SpeechRecognizer.createSpeechRecognizer(context);
        recognizer.setRecognitionListener(new VoiceListener());

        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
                "voice.recognition.test");
        // Asks for a single candidate, so the list passed to onResults is expected to hold at most
        // one entry.
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        // The language tag is read once, here, so a later change in Preferences affects only
        // recognizers created afterwards.
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, getLanguage(context));

        this.callback = callback;
    }


    private String getLanguage(Context context) {
        Preferences preferences = new Preferences(context);
        Language language = preferences.getLanguageOrDefault();

        return language.getLanguageTag();
    }

    private void resetDebouncing() {
        this.debouncing = false;
    }

    /**
     * Each state change opens a one-second window in which both startListening and stopListening
     * return false, so rapid taps cannot flip the recognizer twice. A new window replaces one
     * still open.
     */
    private void updateListening(boolean listening) {
        this.debouncing = true;
        this.listening = listening;
        debounceHandler.removeCallbacksAndMessages(null);
        debounceHandler.postDelayed(() -> resetDebouncing(), 1000);
    }

    /**
     * Leaves debouncing untouched: after a start at 0 s and a cancel at 0.3 s, a start at 0.5 s
     * still returns false until the window closes at 1 s.
     */
    public void cancelRecognition() {
        Log.d(logTag, "cancel");
        this.recognizer.cancel();
        this.listening = false;
    }

    public void destroyRecognizer() {
        Log.d(logTag, "destroy");
        this.recognizer.destroy();
        this.listening = false;
    }

    public boolean isListening() {
        return this.listening;
    }

    /**
     * Returns true only when a new session was requested; it returns false while a session is
     * active or during the debounce window.
     */
    public boolean startListening() {
        if (this.listening || this.debouncing) {
            return false;
        }

        Log.d(logTag, "startListening");
        this.recognizer.startListening(this.recognizerIntent);
        updateListening(true);
        return true;
    }

    /**
     * Returns false once onEndOfSpeech or onResults has already cleared listening, even though
     * recognition may still be finishing.
     */
    public boolean stopListening() {
        if (!this.listening || this.debouncing) return false;

        Log.d(logTag, "stopListening");
        recognizer.stopListening();
        updateListening(false);
        return true;
    }

    private class VoiceListener implements RecognitionListener {

        @Override
        public void onBeginningOfSpeech() {
            Log.d(logTag, "onBeginningOfSpeech");
            VoiceRecognizer.this.callback.onBeginningOfSpeech();
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
            Log.d(logTag, "onBufferReceived");
        }

        @Override
        public void onEndOfSpeech() {
            Log.d(logTag, "onEndOfSpeech");
            VoiceRecognizer.this.callback.onEndOfSpeech();
            // The flag is cleared without a debounce window, so a start right after end of speech
            // is allowed unless a window is still open.
            VoiceRecognizer.this.listening = false;
        }


        @Override
        public void onError(int error) {
            VoiceRecognizer.this.callback.onError(error);
            // Goes through updateListening, so a start is refused for one second after any error.
            updateListening(false);
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
            Log.d(logTag, "onEvent");
        }

        @Override
        public void onPartialResults(Bundle bundle) {
            Log.d(logTag, "onPartialResults");
        }

        @Override
        public void onReadyForSpeech(Bundle params) {
            Log.d(logTag, "onReadyForSpeech");
            VoiceRecognizer.this.callback.onReadyForSpeech(params);
        }

        @Override
        public void onResults(Bundle results) {
            Log.d(logTag, "onResults");

            Log.d(logTag, "mIsListening = false");
            VoiceRecognizer.this.listening = false;

            // Bundle.getStringArrayList returns null when the key is absent, and that null is
            // passed to the callback unchanged.
            ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            VoiceRecognizer.this.callback.onResults(texts);
        }

        @Override
        public void onRmsChanged(float rmsdB) {
            Log.d(logTag, "onRmsChanged");
        }

    }

    public interface VoiceResultCallback {
        void onBeginningOfSpeech();

        void onReadyForSpeech(Bundle params);

        void onResults(ArrayList<String> texts);

        void onError(int errorCode);

        void onEndOfSpeech();
    }

}
