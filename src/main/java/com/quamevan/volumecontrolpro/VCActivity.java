/*
 * Shows five rotary volume bars, one for each audio stream (music, alarm, ringer, voice call and
 * system), and sets each stream's volume from its bar's rotation through the AudioManager.
 * onCreate loads the layout and calls findView. findView looks up the widgets, reads each stream's
 * maximum volume into fields and styles every bar through initKnobs. eventHandling then gives each
 * bar a listener tagged with its stream type. That listener scales the reported ratio by the
 * stored maximum, so the maxima must be read before any rotation is handled.
 */
package com.quamevan.volumecontrolpro;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import com.draroza.widgets.VolumnBar;

public class VCActivity extends Activity {
	
	/**
	 * Each bar controls one stream, chosen by the AudioType its listener receives in
	 * eventHandling.
	 */
	VolumnBar music;
	VolumnBar alaram;
	VolumnBar ringer;
	VolumnBar voiceCall;
	VolumnBar system;
	Button ringModeList, alaramList;
	
	AudioManager audioManager ; 
	RingtoneManager ringtoneMgr;
	
	/**
	 * Maximum volume for each stream, read once in findView and used by the listener to scale a
	 * bar's ratio into a volume step.
	 */
	int maxMusic,maxAlaram,maxRinger,maxVoiceCall,maxSystem;
	 
	/**
	 * Picks the stream constant and the maximum that onVolumnUpdate uses for a bar.
	 */
	enum AudioType{
		MUSIC,ALARAM,RINGER,VOICECALL,SYSTEM
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vc);
		// findView must run before eventHandling, because it assigns the bar fields that
		// eventHandling calls methods on.
		findView();
		eventHandling();
		
	 
	}

	private void eventHandling() {
		 music.setOnVolumnBarRotatedListener(new OnVolumeChangeListener(AudioType.MUSIC));
		 alaram.setOnVolumnBarRotatedListener(new OnVolumeChangeListener(AudioType.ALARAM));
		 ringer.setOnVolumnBarRotatedListener(new OnVolumeChangeListener(AudioType.RINGER));
		 voiceCall.setOnVolumnBarRotatedListener(new OnVolumeChangeListener(AudioType.VOICECALL));
		 system.setOnVolumnBarRotatedListener(new OnVolumeChangeListener(AudioType.SYSTEM));
		 
		
	}

	private void findView() {
		 music = (VolumnBar) findViewById(R.id.music);
		 alaram = (VolumnBar)findViewById(R.id.alaram);
	     ringer = (VolumnBar)findViewById(R.id.ringer);
		 voiceCall =(VolumnBar)findViewById(R.id.voiceCall);
		 system = (VolumnBar)findViewById(R.id.system);
		 ringModeList = (Button) findViewById(R.id.spinRinger);
         alaramList   = (Button) findViewById(R.id.spinAlaram);
          
          
          // The manager and the maxima are filled in before any listener is attached, so a
          // rotation has a maximum to scale against.
          audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
          ringtoneMgr = new RingtoneManager(this);
          maxMusic = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
          maxAlaram = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
          maxRinger = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
          maxVoiceCall = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
          maxSystem = audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
          
         
          // All five bars share the same drawables and the same arc settings.
          initKnobs(music);
		  initKnobs(alaram);
		  initKnobs(ringer);
		  initKnobs(voiceCall);
		  initKnobs(system);
		  
	}

	private void initKnobs(VolumnBar vb) {
              
		vb.setEnabled(true);
        vb.setInvalidateProgressRes(R.drawable.vbequalizer_bg);
        vb.setValidateProgressRes(R.drawable.vbequalizer_progress);
        vb.setNormalButtonRes(R.drawable.eq_vl_seekbar_volume_bg_new_knob);
        vb.setPressedButtonRes(R.drawable.eq_vl_seekbar_volume_bg_new_knob);
        vb.setIndicatorRes(R.drawable.my_eq_vl_seekbar_volume_indicator);
        vb.setInvalidateIndicatorRes(R.drawable.my_eq_vl_seekbar_volume_indicator);
        // Each bar's arc starts at 140 and can sweep at most 260, in the units VolumnBar uses for
        // these setters.
        vb.setStartAngle(140);
        vb.setMaxSweepAngle(260);
	}

	 
	
	/*** type must be one of: RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, 
	 * RingtoneManager.TYPE_ALARM or RingtoneManager.TYPE_ALL.***/
	
    private Uri[] ringToneList(int type) {
    	// setType chooses which category of tones the manager's cursor lists, and the URIs below
    	// are then read from that cursor.
    	ringtoneMgr.setType(type);
    	 Cursor alarmsCursor = ringtoneMgr.getCursor();
         int alarmsCount = alarmsCursor.getCount();
         // With no rows the method returns null, not an empty array, so a caller must check for
         // null.
         if (alarmsCount == 0 && !alarmsCursor.moveToFirst()) {
             return null;
         }
         // The array is sized by the row count, and each URI is stored at the index of its cursor
         // position.
         Uri[] al = new Uri[alarmsCount];
         while (!alarmsCursor.isAfterLast() && alarmsCursor.moveToNext()) {
             int currentPosition = alarmsCursor.getPosition();
             al[currentPosition] = ringtoneMgr.getRingtoneUri(currentPosition);
         }
         alarmsCursor.close();
         return al;
          
         
 
	}
	
	
    
	/**
	 * One instance is created for each bar and bound to its stream through currentType, and every
	 * rotation sets that stream's volume again.
	 */
	private class OnVolumeChangeListener implements VolumnBar.OnVolumnBarRotatedListener {
       
		AudioType currentType;
		public OnVolumeChangeListener(AudioType type) {
			this.currentType = type;
		}

		@Override
		public void onVolumnUpdate(float volumeRatio) {
			// The ratio is scaled against the stream maximum: with a maximum of 15 and a ratio of
			// 0.5, Math.round(7.5) gives 8. Results above the maximum are clamped down to it.
			int volumeVal;
			switch (currentType ) {
			
			// Each case follows the same steps with its own maximum and stream constant: scale,
			// clamp at the top, log, then set.
			case MUSIC:
			       volumeVal = Math.round(maxMusic*volumeRatio);
			       if(volumeVal > maxMusic) // The Device might reach this Value at maximum Position of nob 
			    	   volumeVal = maxMusic;
                   
			       Log.v("VolumeVal"," "+volumeVal+ "  MaxMusic  " + maxMusic);
			       
			       // FLAG_PLAY_SOUND asks the system to play a sound at the new level, and a ratio
			       // of 0 sets the stream to 0.
			       audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,volumeVal,AudioManager.FLAG_PLAY_SOUND);
				   break;
		    case ALARAM:
		    	  volumeVal = Math.round(maxAlaram * volumeRatio);
		    	  if(volumeVal > maxAlaram) // The Device might reach this Value at maximum Position of nob 
		    		  volumeVal = maxAlaram;
                  Log.v("VolumeVal"," "+volumeVal+ "  MaxAlaram  " + maxAlaram);
			       audioManager.setStreamVolume(AudioManager.STREAM_ALARM, volumeVal ,AudioManager.FLAG_PLAY_SOUND);
				break;
		    case RINGER:
		    	  volumeVal = Math.round(maxRinger * volumeRatio);
                  if(volumeVal > maxRinger) // The Device might reach this Value at maximum Position of nob 
			    	   volumeVal = maxRinger;
		    	  Log.v("VolumeVal"," "+volumeVal+ "  MaxRinger  " + maxRinger);
			      audioManager.setStreamVolume(AudioManager.STREAM_RING,volumeVal,AudioManager.FLAG_PLAY_SOUND);
				break;
				
		    case VOICECALL:
		    	   volumeVal = Math.round(maxVoiceCall * volumeRatio);
		    	   if(volumeVal > maxVoiceCall) // The Device might reach this Value at maximum Position of nob 
			    	   volumeVal = maxVoiceCall;
                   
		    	   Log.v("VolumeVal"," "+volumeVal+ "  MaxVoiceCall  " + maxVoiceCall);
			       audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, volumeVal ,AudioManager.FLAG_PLAY_SOUND);
				break;
			case SYSTEM:
				    volumeVal = Math.round(maxSystem * volumeRatio);
				    if(volumeVal > maxSystem) // The Device might reach this Value at maximum Position of nob 
				    	volumeVal = maxSystem;
                    
				    Log.v("VolumeVal"," "+volumeVal+ "  MaxSystem  " + maxSystem);
			        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, volumeVal ,AudioManager.FLAG_PLAY_SOUND);
				    break;
			default:
				break;
			}
			    
			    
			
			
			
		}
		
		
		
	}
	
	/**
	 * onReceive takes no action for any intent it receives.
	 */
	private final BroadcastReceiver OnRingerModeChanged = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
		    
		}
	};
	
	/**
	 * Matches broadcasts whose action is the ringer-mode-changed action string.
	 */
	private final IntentFilter RINGER_MODE_CHANGED = new IntentFilter("android.media.RINGER_MODE_CHANGED");
	
	/**
	 * Four vibrate-setting codes, numbered 0 to 3.
	 */
	public static final int VALUE_VIBRATE_ALWAYS = 0;
	public static final int VALUE_VIBRATE_NEVER = 1;
	public static final int VALUE_VIBRATE_ONLY_SILENT = 2;
	public static final int VALUE_VIBRATE_UNLESS_SILENT = 3; 
}
