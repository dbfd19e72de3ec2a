/*
 * update is called each frame. It first disposes the packs dropped by clear, then steps each asset
 * pack in order and the sound pack last. It returns at the first pack that is not yet done, so
 * packs load one after another. finished latches once all of them report done, and the listener
 * fires at that point. Any add or clear resets finished, so the listener fires again after the
 * next load.
 */
package com.my.ui.core.tool;

import java.util.ArrayList;

/**
 * Loads asset packs and a sound pack step by step and calls the listener once when all are
 * loaded. clear() drops the asset packs (freed at the next update) and keeps the sound pack.
 */
public class StageManager {
	private final ArrayList<AssetPack> assets = new ArrayList<AssetPack>();
	private final ArrayList<AssetPack> dropped = new ArrayList<AssetPack>();
	private SoundPack sound;
	private LoadListener listener;
	private boolean finished;
	private String stageKey;
	private int stageIndex;

	public void addAsset(AssetPack pack) {
		assets.add(pack);
		finished = false;
	}

	public void addSound(SoundPack pack) {
		sound = pack;
		finished = false;
	}

	public void setListener(LoadListener listener) {
		this.listener = listener;
	}

	public void clear() {
		dropped.addAll(assets);
		assets.clear();
		finished = false;
	}

	public void setStageKey(String key) {
		stageKey = key;
	}

	public String getStageKey() {
		return stageKey;
	}

	public void setStageIndex(int index) {
		stageIndex = index;
	}

	public int getStageIndex() {
		return stageIndex;
	}

	public void setLoadCount(int count) {
	}

	private void freeDropped() {
		for (AssetPack pack : dropped)
			pack.dispose();
		dropped.clear();
	}

	public void update(float delta) {
		freeDropped();
		if (finished)
			return;
		for (AssetPack pack : assets)
			if (!pack.update())
				return;
		if (sound != null && !sound.update())
			return;
		finished = true;
		if (listener != null)
			listener.loadFinish(this);
	}

	public AssetPack getAsset(String name) {
		for (AssetPack pack : assets)
			if (pack.name.equals(name))
				return pack;
		return null;
	}

	public SoundPack getSound(String name) {
		// Only one sound pack is held, so the name is checked against the pack last given to
		// addSound.
		return sound != null && sound.name.equals(name) ? sound : null;
	}

	public float getProgress() {
		float sum = sound == null ? 0 : sound.getProgress();
		int count = sound == null ? 0 : 1;
		for (AssetPack pack : assets)
			sum += pack.getProgress();
		count += assets.size();
		// Each pack counts equally, whatever its size: one pack done and one at 0.5 gives 0.75.
		// With nothing added, the result is 1.
		return count == 0 ? 1 : sum / count;
	}

	public void disposeAll() {
		// Calling clear and then freeDropped disposes every asset pack at once, instead of waiting
		// for the next update.
		clear();
		freeDropped();
		if (sound != null)
			sound.dispose();
		sound = null;
	}
}
