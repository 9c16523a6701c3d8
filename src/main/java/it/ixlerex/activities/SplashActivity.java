/*
 * Drives the start-up flow: the user accepts the terms, chooses a map region, and then the places
 * are downloaded and MainActivity is opened with them. loadData starts or reuses a task fragment
 * registered by tag for an action code. The task reports back through onEvent, which shows the
 * region dialog, passes the places on, or shows an error dialog. The chosen region arrives in
 * onRegionSelected, which stores it in pref and requests the places, so later launches go straight
 * to the places load. lastTask is shared between loadData and retry so that a failed step can be
 * repeated.
 */
package it.ixlerex.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import it.ixlerex.Listener;
import it.ixlerex.R;
import it.ixlerex.dialogs.ConnectionErrorDialogFragment;
import it.ixlerex.dialogs.ErrorDialogFragment;
import it.ixlerex.dialogs.OnRegionSelectedListener;
import it.ixlerex.dialogs.RegionDialogFragment;
import it.ixlerex.dialogs.TermsDialogFragment;
import it.ixlerex.model.MapRegion;
import it.ixlerex.model.Place;
import it.ixlerex.task.CategoryListFragment;
import it.ixlerex.task.PlaceListFragment;

import java.util.List;

public class SplashActivity extends ActionBarActivity implements Listener, OnRegionSelectedListener {

    /**
     * Serves both the dialogs and the task fragments; it is set in onCreate, so loadData must not
     * run before onCreate.
     */
    private FragmentManager fm;
    /**
     * Re-read from the fragment manager on every loadData call for the matching action code.
     */
    private PlaceListFragment placesTask;
    private CategoryListFragment regionsTask;
    /**
     * Holds the terms flag and the selected region; it is opened in onCreate.
     */
    private SharedPreferences pref;
    // Action code of the last started task (16: places, 19: regions).
    private int lastTask = 19;
    private ProgressBar splashProgress;

    /**
     * Tagged regionFragment so that onRegionSelected can find the dialog and dismiss it.
     */
    private void showRegionDialog(List<MapRegion> result) {
        RegionDialogFragment tf = RegionDialogFragment.newInstance(result, false);
        tf.show(fm, "regionFragment");
    }

    /**
     * Returns true when either the mobile or the wifi network reports CONNECTED; when there is no
     * mobile info only wifi counts. For example, mobile null with wifi CONNECTED gives true, while
     * mobile DISCONNECTED with wifi null gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A device without a wifi interface has no wifi info (null).
        if (mobile == null) {
            if (wifi == null || wifi.getState() != NetworkInfo.State.CONNECTED) {
                return false;
            }
        } else {
            if (mobile.getState() != NetworkInfo.State.CONNECTED && (wifi == null || wifi.getState() != NetworkInfo.State.CONNECTED)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void onUpdate() {
    }

    /**
     * Starts the task for the given action, or shows the no connection
     * dialog if the device is offline.
     *
     * @param action
     * Constant identifying what the task does (16: places, 19: regions).
     **/
    public void loadData(int action) {
        // Show the loader for user data load.
        // Save the last performed action to be able to retry if the task
        // fails.
        splashProgress.setVisibility(View.VISIBLE);
        // Recorded before the connectivity check, so retry repeats this action even when it was
        // cut short by a missing network.
        lastTask = action;
        // If the device isn't connected to the network, show an
        // error and abort
        // the procedure, otherwise start the task.
        if (isNetworkAvailable()) {
            // If the places were requested.
            if (action == 16) {
                // Get the reference to the task if it exists already
                // in the
                // fragment manager.
                placesTask = (PlaceListFragment) fm
                        .findFragmentByTag("get_basic_data_task");
                // If it doesn't exist, create a new one.
                if (placesTask == null) {
                    placesTask = new PlaceListFragment();
                    // Add the task to the Fragment manager.
                    fm.beginTransaction().add(placesTask, "get_basic_data_task").commit();
                } else {
                    // A fragment already registered under the tag is reused and told to load
                    // again, so a repeated call does not add another task; a newly added fragment
                    // gets no startLoading call here.
                    placesTask.startLoading();
                }
            }
            // This is not an else-if. An action that is neither 16 nor 19 shows the loader and
            // does nothing more, which leaves the progress bar visible.
            if (action == 19) {
                // Get the reference to the task if it exists already
                // in the
                // fragment manager.
                regionsTask = (CategoryListFragment) fm
                        .findFragmentByTag("get_lista_regioni_task");
                // If it doesn't exist, create a new one.
                if (regionsTask == null) {
                    regionsTask = new CategoryListFragment();
                    // Add task to Fragment manager.
                    fm.beginTransaction().add(regionsTask, "get_lista_regioni_task").commit();
                } else {
                    // If the task already exists, just start it.
                    regionsTask.startLoading();
                }
            }
        } else {
            // The loader is hidden before the no-connection dialog appears; retry can repeat the
            // action because lastTask is already set.
            splashProgress.setVisibility(View.INVISIBLE);
            // No connection error.
            ConnectionErrorDialogFragment nerdf = ConnectionErrorDialogFragment.newInstance();
            nerdf.show(fm, "noConnDialog");
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onEvent(int task, Object result) {
        // Called by the task fragments with a result code; codes that are not listed here are
        // ignored.
        switch (task) {
            // Update error.
            case 64:
                // The loader is hidden only here; for results 19 and 16 it is left visible.
                splashProgress.setVisibility(View.INVISIBLE);
                ErrorDialogFragment edf = ErrorDialogFragment.newInstance();
                edf.show(fm, "errorFrag");
                break;
            case 19:
                // Show the region selection dialog.
                showRegionDialog((List<MapRegion>) result);
                break;
            case 16:
                List<Place> list = (List<Place>) result;
                int size = list.size();
                // Each place goes into the intent as its own Serializable extra, with keys built
                // from the package name. For 3 places the intent carries list_size = 3 and
                // list_element_0 to list_element_2, each prefixed by the package name and a dot.
                // An empty list yields only the size extra.
                String size_key = getPackageName() + ".list_size";
                Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                intent.putExtra(size_key, size);
                for (int i = 0; i < size; i++) {
                    Place curr = list.get(i);
                    String key = getPackageName() + ".list_element_" + String.valueOf(i);
                    intent.putExtra(key, curr);
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRegionSelected(MapRegion region) {
        // Once the user selects the region, store the parameters of the
        // selection in the Shared Preferences.
        pref.edit()
                .putString("PREFERENCES_GENERALS_REGION_SELECTED_LATITUDE", String.valueOf(region.getLatitude()))
                .putString("PREFERENCES_GENERALS_REGION_SELECTED_LONGITUDE", String.valueOf(region.getLongitude()))
                .putFloat("PREFERENCES_GENERALS_REGION_SELECTED_ZOOM", region.getZoom()).commit();
        // Dismiss the dialog
        RegionDialogFragment tf = (RegionDialogFragment) fm
                .findFragmentByTag("regionFragment");
        // The dialog may no longer be registered, so the lookup result is checked before
        // dismissing it.
        if (tf != null) {
            tf.dismiss();
        }

        // Load the data.
        loadData(16);
    }

    /**
     * Retry the last task if it failed.
     **/
    public void retry() {
        // Repeats whatever action loadData last recorded; before any call it uses the initial
        // value of lastTask, which is the region load.
        loadData(lastTask);
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen window flag for versions below Jelly Bean.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // Otherwise hide the status bar through the system UI flags.
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_splash_layout);
        // Save as a global field the reference to the splash view progress bar
        splashProgress = (ProgressBar) findViewById(R.id.splash_progress);

        // The Fragment manager is used for both DialogFragments and
        // task fragments
        fm = getSupportFragmentManager();

        // Use the Shared Preferences file to load the latitude, longitude and
        // zoom of the User selected region.
        pref = getSharedPreferences("PREFERENCES_GENERALS", Context.MODE_PRIVATE);

        // Show the terms and conditions window if the user hasn't already
        // accepted
        if (!pref.getBoolean("PREFERENCES_GENERALS_TERMS_ACCEPTED",
                false)) {
            // The terms dialog is added through a transaction, and onCreate starts no data load on
            // this path.
            TermsDialogFragment tf = TermsDialogFragment.newInstance();
            fm.beginTransaction().add(tf, "dialog_conditions").commit();
            // If the user has already accepted it, check if a region has been
            // already chosen, otherwise retrieve it from the server.
        } else {
            // Only a fresh start triggers a load; when the activity is recreated with saved state,
            // no new load is started here.
            if (savedInstanceState == null) {
                // The stored latitude marks a region as already chosen, so its presence alone
                // decides between loading places and loading the region list.
                if (pref.contains("PREFERENCES_GENERALS_REGION_SELECTED_LATITUDE")) {
                    loadData(16);
                } else {
                    loadData(19);
                }
            }
        }

    }

    /**
     * The splash screen has no menu, so the menu key is consumed.
     **/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
