/*
 * Activity that shows three one-row lists: an update check, a list of similar apps, and a feedback
 * form. onCreate loads the localized strings and the package's version, builds each header row
 * with a "receiving" placeholder, then starts two worker threads. Each thread fetches XML through
 * UrlUtility and XMLUtility, stores the result in a field, and sends an empty message to a Handler
 * that rebuilds that row on the UI thread. Row clicks either open the update dialog or a market
 * app, or expand and collapse the similar-app list and the feedback editor. The submit button
 * posts the feedback on a third thread, and feedbackHandler reports the result with a toast.
 */
package com.calnera.lib.pclib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class PcMain 
extends Activity 
implements OnClickListener
{
	private final int SDK_VERSION = Integer.parseInt(
			Build.VERSION.SDK);

	public final int LIMIT = 10; // How many similar apps to list
	/**
	 * Keys for each row map; FROM[n] fills view TO[n], so TITLE goes to uelib_title, INFO to
	 * uelib_info and IMG to uelib_img.
	 */
	private final String TITLE = "title";
	private final String INFO = "info";
	private final String IMG = "img";
	private final String IMG2 = "img2";
	private final String[] FROM =
	{
			TITLE, INFO, IMG
	};
	/**
	 * Used with TO2 by the collapsible rows, whose extra IMG2 entry shows the up or down arrow.
	 */
	private final String[] FROM2 =
	{
			TITLE, INFO, IMG, IMG2
	};
	private final int[] TO =
	{
			R.id.uelib_title, R.id.uelib_info, R.id.uelib_img
	};
	private final int[] TO2 =
	{
			R.id.uelib_title, R.id.uelib_info, R.id.uelib_img,
			R.id.uelib_img2
	};

	private final String MARKET_URL = "http://www.appstore.example/a";
	/**
	 * checkMarket probes NEW_MARKET_PKG before this one, so the new market wins when both are
	 * installed.
	 */
	private final String OLD_MARKET_PKG = "com.eoeandroid.market";
	private final String NEW_MARKET_PKG = "com.calnera.market";
	private final String NEW_SEARCH_ACT = "eoemarket://package/";
	private final String OLD_SEARCH_ACT =
			"com.eoeandroid.market.ui.OnSearchActivity";
	/**
	 * Return values of checkMarket, switched on in accessMarket.
	 */
	private final int NONE_MARKET = 0;
	private final int NEW_MARKET = 1;
	private final int OLD_MARKET = 2;

	/**
	 * Used as Message.what for feedbackHandler, which treats any value other than SEND_SUCCESSED
	 * as a failure.
	 */
	private final int SEND_SUCCESSED = 11;
	private final int SEND_FAILED = 12;

	private ListView mUpdateListView;
	private ListView mSimilarTitleView;
	private ListView mSimilarListView;
	private ListView mFeedbackListView;
	private EditText mEditText;
	private Button mSubmitButton;
	private UeAdapter mUpdateAdapter;
	private UeAdapter mSimilarTitleAdapter;
	private UeAdapter mFeedbackAdapter;
	/**
	 * After updateMap each of these lists holds its single header map. The map is mutated in
	 * place, and the adapter then re-reads it on notifyDataSetChanged.
	 */
	private ArrayList<HashMap<String, Object>> mUpdateList;
	private ArrayList<HashMap<String, Object>> mSimilarTitleList;
	private ArrayList<HashMap<String, Object>> mFeedbackList;
	private HashMap<String, Object> mUpdateMap;
	private HashMap<String, Object> mSimilarTitleMap;
	private HashMap<String, Object> mFeedbackMap;
	/**
	 * Maps a row position in mSimilarListView to that app's package name, filled in the same order
	 * as the rows.
	 */
	private HashMap<Integer, String> mSimilarDataMap;

	/**
	 * Written by the worker threads and read by the handlers after their message arrives. It stays
	 * null when building the URL fails, and initUpdateList shows that as a failure.
	 */
	private XMLData mUpdateData = null;
	private XMLData mSimilarData = null;
	private XMLData mFeedbackData = null;
	private int mVersionCode = 0;
	private String mVersionName = null;
	private String mPackageName = null;
	private PackageManager pm = null;
	/**
	 * Shown in onClick before the send thread starts, and dismissed by feedbackHandler.
	 */
	private ProgressDialog pd;

	/**
	 * Localized texts filled by initUeLib. They are null before that call, so initView must run
	 * after it.
	 */
	private String CHECK_UPDATE;
	private String DOWNLOAD;
	private String CANCEL;
	private String DOWN_MARKET_MSG;
	private String HINT;
	private String NEW_VERSION;
	private String GET_INFO_FAILED;
	private String FEEDBACK_SUCCEED;
	private String FEEDBACK_FAILED;
	private String PLEASE_WAIT;
	private String SENDING;
	private String RECEIVING;
	private String FEEDBACK_INFO;
	private String NO_SIMILAR;
	private String CANNOT_BE_NULL;
	private String CLICK_FOR_SIMILAR;
	private String CLICK_CLOSE_SIMILAR;
	private String CLICK_FOR_FEEDBACK;
	private String CLICK_CLOSE_FEEDBACK;
	private String GUESS_UR_FAVORITE;

	/**
	 * Created with the activity, so handleMessage runs on the UI thread, where the list adapter
	 * may be touched; the worker thread only stores mUpdateData and signals.
	 */
	private Handler updateHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			initUpdateList();
		}
	};

	private Handler similarHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			initSimilarList();
		}
	};

	/**
	 * Dismisses the progress dialog first for both outcomes, then picks the toast from msg.what.
	 */
	private Handler feedbackHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			pd.dismiss();
			if (msg.what == SEND_SUCCESSED) {
				Toast.makeText(PcMain.this, FEEDBACK_SUCCEED, Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(PcMain.this, FEEDBACK_FAILED, Toast.LENGTH_SHORT)
						.show();
			}
		}

	};

	/**
	 * Attached only when the update check reports a new version, so showUpdateDlg can rely on
	 * mUpdateData being set.
	 */
	private OnItemClickListener updateClickListener =
			new OnItemClickListener()
			{
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					showUpdateDlg();
				}
			};

	private OnItemClickListener similarClickListener =
			new OnItemClickListener()
			{
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The position is used directly as the key into mSimilarDataMap, so tapping
					// row 2 opens the market for the third item's package.
					String packageName = mSimilarDataMap.get(position);
					accessMarket(packageName);
				}
			};

	private OnItemClickListener feedbackClickListener =
			new OnItemClickListener()
			{
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Each click swaps the title text and arrow while keeping the existing info
					// text, because updateMap is given a null info.
					if (mEditText.getVisibility() == View.GONE) {
						mEditText.setVisibility(View.VISIBLE);
						updateMap(mFeedbackList, mFeedbackMap,
								CLICK_CLOSE_FEEDBACK, null);
						mFeedbackMap.put(IMG2, R.drawable.uelib_arrow_up);
						mFeedbackAdapter.notifyDataSetChanged();
					} else {
						mEditText.setVisibility(View.GONE);
						updateMap(mFeedbackList, mFeedbackMap,
								CLICK_FOR_FEEDBACK, null);
						mFeedbackMap.put(IMG2, R.drawable.uelib_arrow_down);
						mFeedbackAdapter.notifyDataSetChanged();
					}
					// The button is toggled by its own visibility, not by the editor's, so the two
					// stay in step only if they start in the same state.
					if (mSubmitButton.getVisibility() == View.GONE) {
						mSubmitButton.setVisibility(View.VISIBLE);
					} else {
						mSubmitButton.setVisibility(View.GONE);
					}
				}
			};
	private OnItemClickListener similarTitleListener =
			new OnItemClickListener()
			{
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Reachable only when initSimilarList found at least one item, since that is
					// where this listener is attached.
					if (mSimilarListView.getVisibility() == View.GONE) {
						mSimilarListView.setVisibility(View.VISIBLE);
						updateMap(mSimilarTitleList, mSimilarTitleMap,
								CLICK_CLOSE_SIMILAR, null);
						mSimilarTitleMap.put(IMG2, R.drawable.uelib_arrow_up);
						mSimilarTitleAdapter.notifyDataSetChanged();
					} else {
						mSimilarListView.setVisibility(View.GONE);
						updateMap(mSimilarTitleList, mSimilarTitleMap,
								CLICK_FOR_SIMILAR, null);
						mSimilarTitleMap.put(IMG2, R.drawable.uelib_arrow_down);
						mSimilarTitleAdapter.notifyDataSetChanged();
					}
				}
			};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// initUeLib must come first, because initView puts its strings into the header rows.
		initUeLib();
		initView();

		// The two fetches run independently and may finish in either order; each handler rebuilds
		// only its own row.
		new Thread(new Runnable()
		{
			public void run() {
				checkUpdate();
				updateHandler.sendEmptyMessage(0);
			}
		}).start();

		new Thread(new Runnable()
		{
			public void run() {
				checkSimilar();
				similarHandler.sendEmptyMessage(0);
			}
		}).start();
	}

	private void initView() {
		setContentView(R.layout.uelib_main);
		setTitle(getString(R.string.title));
		mUpdateListView = (ListView) findViewById(R.id.uelib_update_list);
		mFeedbackListView = (ListView) findViewById(R.id.uelib_feedback_list);
		mSimilarTitleView = (ListView) findViewById(R.id.uelib_similar_title);
		mSimilarListView = (ListView) findViewById(R.id.uelib_similar_list);
		mEditText = (EditText) findViewById(R.id.uelib_feedback_edit);
		mSubmitButton = (Button) findViewById(R.id.uelib_feedback_button);
		mUpdateMap = new HashMap<String, Object>();
		mFeedbackMap = new HashMap<String, Object>();
		mSimilarTitleMap = new HashMap<String, Object>();
		mUpdateList = new ArrayList<HashMap<String, Object>>();
		mSimilarTitleList = new ArrayList<HashMap<String, Object>>();
		mFeedbackList = new ArrayList<HashMap<String, Object>>();

		// The update row uses FROM/TO, so it has no arrow image.
		mUpdateMap.put(IMG, android.R.drawable.ic_popup_sync);
		updateMap(mUpdateList, mUpdateMap, CHECK_UPDATE, RECEIVING);

		mSimilarTitleMap.put(IMG, R.drawable.uelib_favorite);
		mSimilarTitleMap.put(IMG2, R.drawable.uelib_arrow_down);
		updateMap(mSimilarTitleList, mSimilarTitleMap, GUESS_UR_FAVORITE,
				RECEIVING);

		mUpdateAdapter = new UeAdapter(this, mUpdateList, R.layout.uelib_list,
				FROM, TO);
		mSimilarTitleAdapter = new UeAdapter(this, mSimilarTitleList,
				R.layout.uelib_list, FROM2, TO2);
		mUpdateListView.setAdapter(mUpdateAdapter);
		mSimilarTitleView.setAdapter(mSimilarTitleAdapter);

		mSubmitButton.setOnClickListener(this);
		// initFeedbackList replaces the feedback list and map created above with fresh ones before
		// the adapter is bound.
		initFeedbackList();
	}

	/**
	 * Clears the list and re-adds the given map, so the list ends with that one row. The title is
	 * always overwritten; the info is changed only when non-null, so toggles can keep texts such
	 * as the similar-app count.
	 */
	private void updateMap(ArrayList<HashMap<String, Object>> list,
			HashMap<String, Object> map, String title, String info) {
		if (list.size() != 0) {
			list.clear();
		}
		map.put(TITLE, title);
		if (info != null) {
			map.put(INFO, info);
		}
		list.add(map);
	}

	/**
	 * Returns false when the package name or manager is missing or the package is not found.
	 * mVersionCode then stays 0 and mVersionName stays null, and onCreate ignores the result.
	 */
	private boolean initUeLib() {
		CHECK_UPDATE = getString(R.string.check_update);
		DOWNLOAD = getString(R.string.download);
		CANCEL = getString(R.string.cancel);
		DOWN_MARKET_MSG = getString(R.string.down_market);
		HINT = getString(R.string.hint);
		NEW_VERSION = getString(R.string.new_version);
		GET_INFO_FAILED = getString(R.string.update_failed);
		FEEDBACK_SUCCEED = getString(R.string.feedback_succeed);
		FEEDBACK_FAILED = getString(R.string.feedback_failed);
		PLEASE_WAIT = getString(R.string.plz_wait);
		SENDING = getString(R.string.sending);
		RECEIVING = getString(R.string.receiving);
		FEEDBACK_INFO = getString(R.string.feedback_better);
		NO_SIMILAR = getString(R.string.no_similar);
		CANNOT_BE_NULL = getString(R.string.feedback_null);
		CLICK_FOR_SIMILAR = getString(R.string.click_for_similar);
		CLICK_CLOSE_SIMILAR = getString(R.string.click_close_similar);
		CLICK_FOR_FEEDBACK = getString(R.string.click_for_feedback);
		CLICK_CLOSE_FEEDBACK = getString(R.string.click_close_feedback);
		GUESS_UR_FAVORITE = getString(R.string.guess_ur_favorite);
		mPackageName = getPackageName();
		pm = getPackageManager();

		if (mPackageName == null || pm == null) {
			return false;
		}

		try {
			PackageInfo pi = pm.getPackageInfo(mPackageName, 0);
			mVersionCode = pi.versionCode;
			mVersionName = pi.versionName;
			return true;
		} catch (NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Runs on a worker thread. A malformed URL is swallowed, leaving mUpdateData null.
	 */
	private void checkUpdate() {
		try {
			URL url = new URL(UrlUtility.getUrl(mPackageName,
					mVersionCode, 0, 1));
			mUpdateData = XMLUtility.getXMLData(url);
		} catch (MalformedURLException e) {
		}
	}

	/**
	 * Runs on a worker thread. It passes the device SDK level and LIMIT instead of the version
	 * code, and leaves mSimilarData null on a malformed URL.
	 */
	private void checkSimilar() {
		try {
			URL url = new URL(UrlUtility.getUrl(mPackageName,
					SDK_VERSION, LIMIT, 2));
			mSimilarData = XMLUtility.getXMLData(url);
		} catch (MalformedURLException e) {
		}
	}

	/**
	 * Three outcomes: no data shows GET_INFO_FAILED; a true status shows NEW_VERSION followed by
	 * the version name, such as "2.1", and makes the row clickable; otherwise the server's message
	 * is shown.
	 */
	private void initUpdateList() {
		String news;

		mUpdateList.clear();
		if (mUpdateData == null) {
			news = GET_INFO_FAILED;
			mUpdateMap.put(INFO, news);
		} else if (mUpdateData.getStatus()) {
			news = NEW_VERSION;
			news += mUpdateData.getVersionName();
			mUpdateMap.put(INFO, news);

			mUpdateListView.setOnItemClickListener(updateClickListener);
		} else {
			news = mUpdateData.getMessage();
			mUpdateMap.put(INFO, news);
		}

		mUpdateList.add(mUpdateMap);
		mUpdateAdapter.notifyDataSetChanged();
	}

	/**
	 * i counts the items and also serves as each item's position key. If there is no data or no
	 * items, i stays 0, the row shows NO_SIMILAR and gets no click listener. With 3 items the info
	 * reads find + "3" + num_similar.
	 */
	private void initSimilarList() {
		int i = 0;
		if (mSimilarData != null) {

			mSimilarDataMap = new HashMap<Integer, String>();
			ArrayList<HashMap<String, Object>> list =
					new ArrayList<HashMap<String, Object>>();

			for (XMLData.SimilarItem item : mSimilarData.getSimilarItem()) {
				HashMap<String, Object> map =
						new HashMap<String, Object>();
				map.put(TITLE, item.getName());
				map.put(INFO, item.getAuthor());
				map.put(IMG, item.getBmp());
				mSimilarDataMap.put(i++, item.getPackageName());
				list.add(map);
			}

			// A new adapter is built on each call, because the item list is local to this method.
			UeAdapter adapter = new UeAdapter(this, list,
					R.layout.uelib_list, FROM, TO);
			mSimilarListView.setAdapter(adapter);
			mSimilarListView.setOnItemClickListener(similarClickListener);
		}
		// The title map keeps its IMG and IMG2 entries from initView and is re-added after the
		// clear.
		mSimilarTitleList.clear();
		if (i == 0) {
			mSimilarTitleMap.put(INFO, NO_SIMILAR);
		} else {
			mSimilarTitleMap.put(TITLE, CLICK_FOR_SIMILAR);
			String info = getString(R.string.find) + i
					+ getString(R.string.num_similar);
			mSimilarTitleMap.put(INFO, info);
			mSimilarTitleMap.put(IMG2, R.drawable.uelib_arrow_down);
			mSimilarTitleView.setOnItemClickListener(similarTitleListener);
		}
		mSimilarTitleList.add(mSimilarTitleMap);
		mSimilarTitleAdapter.notifyDataSetChanged();
	}

	private void initFeedbackList() {
		mFeedbackList = new ArrayList<HashMap<String, Object>>();
		mFeedbackMap = new HashMap<String, Object>();
		mFeedbackMap.put(IMG, R.drawable.uelib_feedback);
		mFeedbackMap.put(IMG2, R.drawable.uelib_arrow_down);
		updateMap(mFeedbackList, mFeedbackMap,
				CLICK_FOR_FEEDBACK, FEEDBACK_INFO);
		mFeedbackAdapter = new UeAdapter(this, mFeedbackList,
				R.layout.uelib_list, FROM2, TO2);
		mFeedbackListView.setAdapter(mFeedbackAdapter);
		mFeedbackListView.setOnItemClickListener(feedbackClickListener);
	}

	/**
	 * Asks the package manager for each market's application info. A NameNotFoundException means
	 * that market is absent, and the next one is tried.
	 */
	private int checkMarket() {
		try {
			pm.getApplicationInfo(NEW_MARKET_PKG, 0);
			return NEW_MARKET;
		} catch (NameNotFoundException e) {
			try {
				pm.getApplicationInfo(OLD_MARKET_PKG, 0);
				return OLD_MARKET;
			} catch (NameNotFoundException e1) {
				return NONE_MARKET;
			}
		}
	}

	/**
	 * Uses the server's message from mUpdateData as the dialog body. The download button opens
	 * this app's own package in the market.
	 */
	private void showUpdateDlg() {
		AlertDialog.Builder builder =
				new AlertDialog.Builder(this);
		builder.setTitle(NEW_VERSION)
				.setMessage(mUpdateData.getMessage())
				.setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton(DOWNLOAD,
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog,
									int which) {
								accessMarket(mPackageName);
							}
						});
		builder.setNegativeButton(CANCEL,
				null);
		builder.show();
	}

	/**
	 * All three return values of checkMarket are handled, so no default branch is reached.
	 */
	private void accessMarket(String packageName) {
		switch (checkMarket()) {
			case NONE_MARKET:
				showMarketDlg();
				break;
			case NEW_MARKET:
				searchInNewMarket(packageName);
				break;
			case OLD_MARKET:
				searchInOldMarket(packageName);
				break;
		}
	}

	/**
	 * Shown when no market app is installed. Download fires ACTION_VIEW on MARKET_URL and lets the
	 * system choose an app for the link.
	 */
	private void showMarketDlg() {
		AlertDialog.Builder marketDialog =
				new AlertDialog.Builder(this);
		marketDialog
				.setTitle(HINT)
				.setMessage(DOWN_MARKET_MSG)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton(DOWNLOAD,
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog,
									int which) {
								Uri uri = Uri.parse(MARKET_URL);
								Intent intent =
										new Intent(Intent.ACTION_VIEW);
								intent.setData(uri);
								startActivity(intent);
							}
						});
		marketDialog.setNegativeButton(CANCEL, null);
		marketDialog.show();
	}

	private void searchInNewMarket(String packageName) {
		Uri uri = Uri.parse(NEW_SEARCH_ACT + packageName);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	/**
	 * Targets the old market's search activity by explicit component and passes the package name
	 * in the "query" extra.
	 */
	private void searchInOldMarket(String packageName) {
		Intent intent = new Intent(Intent.ACTION_SEARCH);
		intent.putExtra("query", packageName);
		intent.setClassName(OLD_MARKET_PKG, OLD_SEARCH_ACT);
		startActivity(intent);
	}

	/**
	 * Runs on the worker thread started in onClick. The screen size, SDK level and version code go
	 * into the URL. The text is sent as the UTF-8 form field "content", and the parsed reply's
	 * status picks the message. Each caught exception sends SEND_FAILED, so the progress dialog is
	 * still dismissed.
	 */
	private void sendFeedback(String feedbackStr) {
		int width = getWindowManager().getDefaultDisplay().getWidth();
		int height = getWindowManager().getDefaultDisplay().getHeight();
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(UrlUtility.getUrl(mPackageName,
				width, height, SDK_VERSION, mVersionCode));
		ArrayList<BasicNameValuePair> postData =
				new ArrayList<BasicNameValuePair>();
		postData.add(new BasicNameValuePair("content", feedbackStr));
		try {
			UrlEncodedFormEntity entity =
					new UrlEncodedFormEntity(postData, "UTF-8");
			httpPost.setEntity(entity);
			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity httpEntity = response.getEntity();
			InputStream is = httpEntity.getContent();
			mFeedbackData = XMLUtility.getXMLData(is);
			if (mFeedbackData.getStatus()) {
				feedbackHandler.sendEmptyMessage(SEND_SUCCESSED);
			} else {
				feedbackHandler.sendEmptyMessage(SEND_FAILED);
			}
		} catch (UnsupportedEncodingException e) {
			Log.e("POST", "Encoding");
			feedbackHandler.sendEmptyMessage(SEND_FAILED);
		} catch (ClientProtocolException e) {
			Log.e("POST", "Client");
			feedbackHandler.sendEmptyMessage(SEND_FAILED);
		} catch (IOException e) {
			Log.e("POST", "IO");
			feedbackHandler.sendEmptyMessage(SEND_FAILED);
		} finally {
			// Closes the response's connection and releases the client.
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * Only an exactly empty string is rejected, so whitespace-only text is sent. The progress
	 * dialog is created before the thread starts, so feedbackHandler finds pd set when it
	 * dismisses it.
	 */
	public void onClick(View v) {

		final String feedbackStr = mEditText.getText().toString();
		if (feedbackStr.equals("")) {
			Toast.makeText(PcMain.this, CANNOT_BE_NULL,
					Toast.LENGTH_SHORT).show();
		} else {
			pd = ProgressDialog.show(PcMain.this, PLEASE_WAIT,
					SENDING);
			new Thread(new Runnable()
			{
				public void run() {
					sendFeedback(feedbackStr);
				}
			}).start();
		}
	}
}
