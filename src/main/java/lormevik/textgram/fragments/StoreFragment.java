/*
 * Lists one store category. onCreate builds the adapter and starts an AsyncTask that fetches the
 * category's JSON over the network, and the task's result fills the adapter. The view is created
 * on its own schedule and shows a progress bar until the loaded flag is set, so a view built
 * before or after the fetch shows the right state. The adapter and loaded outlive the view, while
 * binding is cleared in onDestroyView and checked before use. Tapping a row opens
 * StoreItemActivity with that item's JSON.
 */
package lormevik.textgram.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.IOException;

import lormevik.textgram.R;
import lormevik.textgram.StoreItemActivity;
import lormevik.textgram.TextgramActivity;
import lormevik.textgram.adapters.StoreRVAdapter;
import lormevik.textgram.databinding.FragmentStoreBinding;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One store tab: the items of one category from "<store_api_url>/items.php?p=list&category=C",
 * which answers {"items": [item, ...]}. A fragment built with no category lists "featured".
 */
public class StoreFragment extends Fragment {
    private static final String ARG_CATEGORY = "category";

    StoreRVAdapter adapter;
    FragmentStoreBinding binding;
    /**
     * Set once the fetch ends, whether it succeeded or not; a view created after that starts with
     * its progress bar hidden.
     */
    boolean loaded = false;

    public StoreFragment() {
    }

    /**
     * The category goes in the arguments Bundle, which the framework restores when it recreates
     * the fragment, unlike a constructor field.
     */
    public static StoreFragment newInstance(String category) {
        StoreFragment fragment = new StoreFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY, category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made here rather than in onCreateView, so the adapter and its items live across view
        // recreation; the host must be a TextgramActivity.
        adapter = new StoreRVAdapter((TextgramActivity) getActivity());
        adapter.setOnItemClickListener(new StoreRVAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // A click on a row that is being removed or not yet laid out gives NO_POSITION,
                // which has no item.
                if (position == RecyclerView.NO_POSITION) return;
                Intent intent = new Intent(getActivity(), StoreItemActivity.class);
                intent.putExtra("item_json", adapter.getItemValue(position).toString());
                startActivity(intent);
            }
        });
        // "featured" is used when there are no arguments, or when the category key is missing or
        // holds null.
        String category = getArguments() == null ? "featured" : getArguments().getString(ARG_CATEGORY, "featured");
        // The base URL is read from Remote Config at this moment, and the fetch runs once per
        // fragment instance, not once per view.
        new LoadItemsTask().execute(FirebaseRemoteConfig.getInstance().getString("store_api_url") + "/items.php?p=list&category=" + category);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentStoreBinding.inflate(inflater, container, false);
        binding.storeRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.storeRv.setAdapter(adapter);
        // Reads loaded, so a view rebuilt after the fetch does not show a spinner that nothing
        // would hide.
        binding.storePb.setVisibility(loaded ? View.GONE : View.VISIBLE);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // a pack may have been installed or uninstalled from the item's screen
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared because the task may finish after the view is gone; onPostExecute checks for
        // null before touching it.
        binding = null;
    }

    class LoadItemsTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... url) {
            // FORCE_NETWORK tells OkHttp not to answer from a cache.
            Request request = new Request.Builder()
                    .url(url[0])
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                // A non-2xx answer gives null, like a network error. The body is read inside the
                // try, before try-with-resources closes the response.
                return response.isSuccessful() ? response.body().string() : null;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            loaded = true;
            try {
                // A null result becomes "", which JSONObject rejects with a JSONException. So a
                // failed request, a body that is not an object and a missing "items" array all end
                // in the toast.
                JSONArray items = new JSONObject(result == null ? "" : result).getJSONArray("items");
                for (int i = 0; i < items.length(); i++) {
                    // Items are appended to whatever the adapter already holds; each element must
                    // be a JSON object, or a JSONException jumps to the toast.
                    adapter.addItem(items.getJSONObject(i));
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                // getContext is null once the fragment is detached, which can happen before the
                // task ends.
                if (getContext() != null) {
                    Toast.makeText(getContext(), R.string.store_unavailable, Toast.LENGTH_LONG).show();
                }
            }
            if (binding != null) {
                binding.storePb.setVisibility(View.GONE);
            }
        }
    }
}
