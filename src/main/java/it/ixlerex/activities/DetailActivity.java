/*
 * Shows the details of one place in a pager, loading them through a headless PlaceDetailFragment
 * task whose results come back through onEvent. onCreate either restores both place beans from
 * saved state and shows them at once, or parses the basic Place from the "basic_ps" JSON extra and
 * starts the task. The "has_data" extra decides both which pager adapter is used and whether the
 * refresh menu exists. showDetail builds the pager on the first result and rebinds its pages on
 * later ones. Report text arriving through onSendMail is wrapped into a mail and handed to a
 * SendEmailFragment task.
 */
package it.ixlerex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.Gson;
import com.viewpagerindicator.CirclePageIndicator;

import it.ixlerex.Listener;
import it.ixlerex.R;
import it.ixlerex.dialogs.OnSendMailListener;
import it.ixlerex.dialogs.ReportDialogFragment;
import it.ixlerex.detail.DetailFragment;
import it.ixlerex.detail.ExtendedDetailFragment;
import it.ixlerex.model.Place;
import it.ixlerex.model.PlaceDetails;
import it.ixlerex.task.PlaceDetailFragment;
import it.ixlerex.task.SendEmailFragment;

public class DetailActivity extends ActionBarActivity implements Listener,
		OnSendMailListener {
	private ProgressBar progressBar;
	private FragmentManager fragmentManager;
	private Place basicPsBean;
	private PlaceDetails detailPsBean;
	private ViewPager pager;
	private PlaceDetailFragment detailTask;
	private MenuItem refreshItem;
	/**
	 * Read once from the "has_data" intent extra; false picks DetailInfoPagerAdapter, shows no
	 * page indicator and inflates no options menu, so there is no refresh item.
	 */
	private boolean hasData;

	/**
	 * refreshItem stays null when the menu was not inflated, and then this does nothing; true
	 * swaps the item for a progress layout, false removes that action view again.
	 */
	private void setRefreshing(boolean refresh) {
		if (refreshItem != null) {
			if (refresh) {
				MenuItemCompat.setActionView(refreshItem,
						R.layout.actionbar_refresh_progress);
			} else {
				MenuItemCompat.setActionView(refreshItem, null);
			}
		}
	}

	@Override
	public void onUpdate() {

	}

	/**
	 * Reuses the task fragment tagged "detail_task" when the fragment manager still holds one and
	 * asks it to load again; otherwise adds a new one whose "ps_code" argument is the place
	 * timestamp as a decimal string, e.g. 1234 becomes "1234".
	 */
	private void loadDetailData() {
		detailTask = (PlaceDetailFragment) fragmentManager
				.findFragmentByTag("detail_task");
		if (detailTask == null) {
			detailTask = new PlaceDetailFragment();

			Bundle args = new Bundle();
			args.putString("ps_code", String.valueOf(basicPsBean.getTimestamp()));
			detailTask.setArguments(args);
			fragmentManager.beginTransaction()
					.add(detailTask, "detail_task").commit();
		} else {
			detailTask.startLoading();

		}
	}

	/**
	 * Event 20 carries a message String to toast; event 17 carries the loaded PlaceDetails. Other
	 * codes are ignored.
	 */
	@Override
	public void onEvent(int event, Object result) {
		if (event == 20) {
			Toast.makeText(this, (String) result, Toast.LENGTH_SHORT).show();
		} else if (event == 17) {
			showDetail((PlaceDetails) result);
			// Only event 17 stops the refresh spinner started in onOptionsItemSelected.
			setRefreshing(false);
		}
	}

	/**
	 * pager doubles as a first-time flag: null means no result has been shown yet in this activity
	 * instance, so the progress bar is swapped for the pager and an adapter is chosen.
	 */
	public void showDetail(PlaceDetails result) {
		// Attaches the basic Place to the details and stores them before any page is built or
		// rebound, so getPlaceDetails already returns the new object.
		result.setLocation(basicPsBean);
		setDetailPsBean(result);

		if (pager == null) {

			progressBar = (ProgressBar) findViewById(R.id.detail_progress);
			progressBar.setVisibility(View.GONE);
			pager = (ViewPager) findViewById(R.id.detail_pager);
			pager.setVisibility(View.VISIBLE);
			if (hasData) {
				pager.setAdapter(new DetailPagerAdapter(this, fragmentManager));
				CirclePageIndicator circleIndicator = (CirclePageIndicator) findViewById(R.id.detail_pager_indicator);
				circleIndicator.setVisibility(View.VISIBLE);
				// The circle indicator is only made visible and bound on the has_data path.
				circleIndicator.setViewPager(pager);
			}
			else {
				pager.setAdapter(new DetailInfoPagerAdapter(this, fragmentManager));	
			}
		} else {
			// pages already exist: refresh them through the tags given by the pager adapter
			DetailFragment df = (DetailFragment) fragmentManager
					.findFragmentByTag("android:switcher:" + pager.getId()
							+ ":0");
			df.bindFacility();
			ExtendedDetailFragment edf = (ExtendedDetailFragment) fragmentManager
					.findFragmentByTag("android:switcher:" + pager.getId()
							+ ":1");
			edf.bindFacility();
		}

	}

	/**
	 * Builds a plain-text report: the subject and the "Nome Struttura" line use the place address,
	 * the "ID Struttura" line uses the timestamp, and the user's message follows.
	 */
	@Override
	public void onSendMail(String message) {
		StringBuffer sb = new StringBuffer();
		String subject;
		subject = "[IXLEREX] Segnalazione su struttura esistente: "
				+ basicPsBean.getAddress();
		sb.append("Nome Struttura: " + basicPsBean.getAddress() + " \n");
		sb.append("ID Struttura: " + basicPsBean.getTimestamp() + " \n");
		sb.append("\nMessaggio: " + message);
		sendEmail(sb.toString(), subject);
	}

	/**
	 * A SendEmailFragment already added under "sendEmailTask" is reused through send(); otherwise
	 * a new one carries message and subject as arguments. The toast is shown right after this
	 * hand-off, without waiting for any result.
	 */
	public void sendEmail(String message, String subject) {
		FragmentManager fm = getSupportFragmentManager();
		SendEmailFragment sendEmailFragment = (SendEmailFragment) fm.findFragmentByTag("sendEmailTask");
		if (sendEmailFragment == null) {
			sendEmailFragment = new SendEmailFragment();
			Bundle args = new Bundle();
			args.putString("message", message);
			args.putString("subject", subject);
			sendEmailFragment.setArguments(args);
			fm.beginTransaction()
			.add(sendEmailFragment, "sendEmailTask").commit();
		} else {
			sendEmailFragment.send(message, subject);
		}
		Toast.makeText(this, R.string.activity_main_send_report, Toast.LENGTH_LONG).show();
	}

	public void openReport() {
		ReportDialogFragment rdf = ReportDialogFragment
				.newInstance();
		rdf.show(fragmentManager, "segnalaFrag");
	}

	public void setDetailPsBean(PlaceDetails detailPsBean) {
		this.detailPsBean = detailPsBean;
	}

	public PlaceDetails getPlaceDetails() {
		return detailPsBean;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_layout);

		ActionBar actionbar = getSupportActionBar();
		actionbar.setDisplayShowTitleEnabled(false);
		actionbar.setDisplayHomeAsUpEnabled(true);

		// The action bar shows a centred custom ImageView instead of a title; taps on it go to a
		// CallClickListener.
		actionbar.setIcon(getResources()
				.getDrawable(R.drawable.ixlerex_action_icon));
		ImageView customView = (ImageView) getLayoutInflater().inflate(
				R.layout.actionbar_custom_view_layout, null);
		customView.setOnClickListener(new CallClickListener(this));
		ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
				android.view.Gravity.CENTER);
		actionbar.setCustomView(customView, lp);
		actionbar.setDisplayShowCustomEnabled(true);

		fragmentManager = getSupportFragmentManager();

		Intent i = getIntent();

		hasData = i.getBooleanExtra("has_data", false);

		// State holds the beans only if details had loaded before it was saved; without them the
		// intent is parsed again and the load starts over.
		if (savedInstanceState != null
				&& savedInstanceState
						.containsKey("detailPsBean_saved")) {
			detailPsBean = (PlaceDetails) savedInstanceState
					.getSerializable("detailPsBean_saved");

			basicPsBean = (Place) savedInstanceState
					.getSerializable("basicPsBean_saved");
			showDetail(detailPsBean);
		} else {
			String basicPsString = i
					.getStringExtra("basic_ps");
			basicPsBean = new Gson().fromJson(basicPsString,
					Place.class);
			loadDetailData();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (hasData) {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.detail_activity_menu, menu);
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.refresh:
			setRefreshing(true);
			loadDetailData();
			break;
		case android.R.id.home:
			finish();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}

		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// findItem returns null when the menu was not inflated, which setRefreshing checks for.
		refreshItem = menu.findItem(R.id.refresh);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (detailPsBean != null) {
			outState.putSerializable(
					"detailPsBean_saved", detailPsBean);
			outState.putSerializable(
					"basicPsBean_saved", basicPsBean);
		}
	}

}
