package com.melvevik.intuitiveguitar.modes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import common.AudioPlayer;
import common.SongInfo;
import common.StoreUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SongListFragment extends Fragment {

	String currentSongName="song name";
	String currentAuthor="autor";
	String currentShortText="";
	String currentVersion="";
	String currentCategory="";
	String currentFolder="";
	int songIndex=0;

	LinearLayout songListLayout;
	public boolean alwaysDownload;
	SnackBarListener snackBarListener;
	ModeController modeController;

	private static AudioPlayer player;
	private static boolean firstLoad=true;
	
	public interface SnackBarListener{
		 void onSnackBarMessage (Context context, View anchor, int actionTextId, int messageTextId, int duration, int feature);
		 void promptFeature (Context context, int feature);
		}

	//	Apply category title to view
	private void setCategoryTitle(View songItemView, String categoryName) {
		((TextView) songItemView.findViewById(R.id.songCategoryTextView)).setText(categoryName);
	}
	
	//	Apply song item data to a view
	private void bindSongItem (View songItemView, final String root, final SongInfo songInfo){
		TextView songNameText=songItemView.findViewById(R.id.songNameTextView);
		TextView authorText=songItemView.findViewById(R.id.songAutorTextView);
		TextView shortText=songItemView.findViewById(R.id.songShortTextTextView);
		ImageView statusImage=songItemView.findViewById(R.id.statusImageView);
		final ProgressBar waitBar=songItemView.findViewById(R.id.songWaitBar);

		//	Set image icon depending on download and Pro status
		statusImage.setImageResource(StoreUtils.isContentLocked() && songInfo.getPrice() > 0 && !modeController.metronomeEnabled || !songInfo.isDownloaded() ? R.drawable.circle_off : R.drawable.circle_on);

		//	Populate view fields
		songItemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// The content description carries the song's folder, which the click handler later passes
		// to OpenTabThread.
		songItemView.setContentDescription(songInfo.getSongFile());
		songItemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//	Prompt for Pro if premium content not available
				if (StoreUtils.isContentLocked() && songInfo.getPrice() > 0 && !modeController.metronomeEnabled || !songInfo.isDownloaded()) {
					snackBarListener.onSnackBarMessage(getActivity(), songListLayout,
							StoreUtils.isStoreInitialized() ? R.string.unlock_features : R.string.snackbar_buy,
							R.string.snackbar_buytext, 6000, StoreUtils.isStoreInitialized() ? 1 : 0);
					return;
				}
				//	Open song tab view and load song for corresponding tab item
				waitBar.setVisibility(View.VISIBLE);
				String songFolder = view.getContentDescription().toString();
				// Loading runs off the UI thread so the wait bar can spin while the tab screen
				// starts.
				Thread thread = new OpenTabThread(root, songFolder, waitBar);
				thread.start();
			}
		});
		songNameText.setText(songInfo.getSongName());
		authorText.setText(songInfo.getAuthor());
		shortText.setText(songInfo.getShortText());
	}
	
	//	Retrieve song list JSON object from file
	private JSONArray readSongList(String folder, String filename){
		// Stays null on any failure, so callers must check for null before use.
		JSONArray songlist=null;
		try{
			//	Open json file from given folder or packaged asset within application
			InputStream is = folder.compareTo("assets")==0 ?
					requireContext().getAssets().open(requireContext().getString(R.string.songsdir) + "/" + filename) :
					new FileInputStream(folder+"/"+filename);

			StringBuilder sb=new StringBuilder();
			BufferedReader reader=new BufferedReader(new InputStreamReader(is));
            String line;

			while ((line = reader.readLine()) != null) {sb.append(line);}
			reader.close();
			
			JSONObject jsonObject=new JSONObject(sb.toString());
			// The result is discarded, but a missing listname key throws and makes the whole file
			// count as unreadable.
			jsonObject.getString("listname");
			songlist=jsonObject.getJSONArray("songlist");
			
			Log.d("ipracticemymusic","JSON songlist loaded");
		}catch(Exception e){ 
			Log.d("ipracticemymusic", "Error reading songlist " + filename);
			e.printStackTrace();
		}
		return songlist;
	}

	//	Load song list from assets as configured by string resource
	private void loadSongList(){
		View songListItemView;
		LayoutInflater inflater=(LayoutInflater) 
			songListLayout.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ArrayList<SongInfo> songInfoList=new ArrayList<>();
		JSONArray songlist;
		try{
			//	Read default songlist from assets
			String songlistName=requireContext().getString(R.string.songlist_file);
			songlist=readSongList("assets", songlistName);
			
			if (songlist!=null){
				for (int ctIndex = 0; ctIndex < songlist.length(); ctIndex++) {
					try {
						JSONObject songJSONObject=songlist.getJSONObject(ctIndex);
						String songFolder=songJSONObject.getString("songfile");
						boolean downloaded = StoreUtils.fileExists(getContext(), "assets", songFolder+"/song.json");
						currentSongName=songJSONObject.getString("songname");
						currentAuthor=songJSONObject.getString("author");
						currentShortText=songJSONObject.getString("shorttext");
						currentCategory=songJSONObject.getString("category");
						double price=songJSONObject.getDouble("price");
						// currentFolder is never set in this loop, so every entry gets the same folder
						// value.
						songInfoList.add(new SongInfo(songFolder,currentSongName,currentAuthor,currentFolder,currentCategory,currentShortText,price,downloaded));
					} catch (JSONException e) {
						// An entry that lacks a key is left out, and the other songs still show.
						Log.d("ipracticemymusic", "Error reading song entry " + ctIndex + ": " + e.getMessage());
					}
				}
				
				//	Find song categories present in song list
				ArrayList<String> categoryList=new ArrayList<>();
				// Categories keep first-seen order, and each appears once even if its songs are
				// not adjacent in the file.
				for (SongInfo songInfo: songInfoList){
					if (!categoryList.contains(songInfo.getCategory())){
						categoryList.add(songInfo.getCategory());
					}
				}
							
				//	Populate song list with categories and song items
				for(String categoryName:categoryList){
					songListItemView = inflater.inflate(R.layout.songcategory, null);
					setCategoryTitle(songListItemView,categoryName);
					songListLayout.addView(songListItemView);

					// Songs are scanned once per category, so order within a category follows the
					// JSON order; cost grows as categories times songs.
					for (SongInfo songInfo: songInfoList){
						if (songInfo.getCategory().compareTo(categoryName)!=0) {continue;}
						songListItemView = inflater.inflate(R.layout.songitem,null);
						bindSongItem(songListItemView, "assets", songInfo);
						songListLayout.addView(songListItemView);
					}
				}
			}
		}catch(Exception e){}
	}
	
	public static void setPlayer(AudioPlayer audioPlayer) {
		player = audioPlayer;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
		alwaysDownload = sharedPreferences.getBoolean("alwaysdownload", false);

		try {
			//	Override on first run
			if (firstLoad && StoreUtils.shouldSkipDownload(getContext())) alwaysDownload = false;
			firstLoad = false;
		}catch (Exception e) {}
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	public void setModeController(ModeController modeController) {
		this.modeController=modeController;
	}

	//  Container Activity must implement this interface
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		Activity activity = null;
		if (context instanceof Activity) {
			activity=(Activity) context;
		}
		try {
			snackBarListener = (SnackBarListener)activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnSnackBarMessageListener");
		}
	}

	//	Open song layout
	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, 
			Bundle savedInstanceState){

		View songListView=inflater.inflate(R.layout.content_song_list, container, false);
		songListLayout=songListView.findViewById(R.id.songListLayout);

		//	Show unlock button if store is initialized	
		final View unlockButton=songListView.findViewById(R.id.buttonUnlockFeatures);

		if (StoreUtils.isStoreInitialized()) unlockButton.setVisibility(View.VISIBLE);

		//	Prompt feature unlock
		unlockButton.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View arg0) {

				snackBarListener.promptFeature(getContext(),1);
			}
		});

		loadSongList();
		return songListView;
	}

	//	Open tab view in a new thread
	class OpenTabThread extends Thread {
		String root, songFolder;
		ProgressBar progressBar;

		//	Constructor
		OpenTabThread(String root, String songFolder, ProgressBar progressBar) {
			this.root=root;
			this.songFolder=songFolder;
			this.progressBar=progressBar;
		}

		//	Load and run open tab view
		public void run() {

			//	Let wait icon spin for at least 800ms
			try {
				// An interrupt just ends the wait early; the tab still opens.
				Thread.sleep(800);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Song source and unlock state are handed over through static setters before the
			// activity starts, since the intent carries no extras.
			TabActivity.setSongSource(root, songFolder, player);
			TabActivity.setUnlockState(modeController);

			//	Open song tab view and load song for corresponding tab item
			Intent tabIntent = new Intent(getActivity(), TabActivity.class);
			startActivity(tabIntent);

			//	Reset waitbar once tab view has opened, prompt feature if not enabled
			Log.d(requireContext().getString(R.string.app_name), "Opening tab for song " + songFolder);

			// UI changes must run on the view's thread, so they are posted instead of done from
			// this worker thread.
			progressBar.postDelayed(new Runnable() {
				@Override
				public void run() {
					progressBar.setVisibility(View.GONE);
					// When autoScroll is off, feature 4 (the ad alert) is prompted after the tab
					// opens.
					if (!modeController.autoScroll)
						snackBarListener.promptFeature(getContext(),4);
				}
			},10);

		}
	}
}
