/*
 * Plays the app's fourteen sound clips through one SoundPool. The constructor first reads the
 * saved volume from the "Voice" preferences into the static soundVolume, then queues every clip
 * under keys 1 to 14 and sets MainApp.isInit. play looks up the key's pool ID and uses the shared
 * volume for both channels, so it depends on the constructor having run.
 */
package com.calnera.apps.animalspeaker.dog.sounder;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;

import com.calnera.apps.animalspeaker.dog.R;
import com.calnera.apps.animalspeaker.dog.main.MainApp;

import java.util.HashMap;

public class Animal {

	private Context context;
	private SoundPool funySound;
	private HashMap<Integer, Integer> soundPoolMap;
	private int[] soundResID= {R.raw.spearker_1,R.raw.spearker_2,R.raw.spearker_3,R.raw.spearker_4,R.raw.spearker_5,R.raw.spearker_6,R.raw.spearker_7,R.raw.spearker_8,R.raw.spearker_9,R.raw.spearker_10,R.raw.spearker_11,R.raw.spearker_12,R.raw.spearker_13,R.raw.spearker_14};  
	
	private SharedPreferences VoiceShareData;
	
	/**
	 * Static, so every instance shares it, and it holds whatever value the most recent constructor
	 * read.
	 */
	public static float soundVolume;

	int storeVolume;
	
	
	public Animal(Context mContext){
		this.context=mContext;
		
		initSounds(this.context);		
		LoadSound();
	}
	
	
	private void LoadSound() {
		int lenght=soundResID.length;
		for(int i=0;i<lenght;i++){
			// Sounds are keyed 1 to 14 in array order, so play(n) plays soundResID[n-1]; keys
			// outside that range have no entry.
			loadSfx(soundResID[i], (i+1));
		}		
		MainApp.isInit=true;
	}		
	
	public void initSounds(Context context) {		
		funySound = new SoundPool(100,AudioManager.STREAM_MUSIC,100);
		soundPoolMap = new HashMap<Integer, Integer>();
		InitShareData();
		LoadVocieDegree();

	}
	
	private void InitShareData(){
		VoiceShareData = context.getSharedPreferences("Voice", 0);
	}
	
	private void LoadVocieDegree(){
		// The stored value is a percentage: 50 gives 0.5f and 0 gives silence. With nothing saved,
		// the default 255 gives 2.55f.
		storeVolume = VoiceShareData.getInt("VoiceDegree", 255); 
		if (0 == storeVolume) {
			soundVolume = 0;
		} else {
			soundVolume = (float) (0.01 * storeVolume);
		}
	}
	
	
	public void loadSfx(int raw, int ID) {
		soundPoolMap.put(ID, funySound.load(context, raw, ID));
	}
	

	public void play(int sound, int uLoop) {
		funySound.play(soundPoolMap.get(sound), soundVolume, soundVolume, 1, uLoop, 1.0f);
	}

	
	public void stop(int soundId) {
		funySound.stop(soundId);
	}
}
