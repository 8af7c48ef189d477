package com.torlarex.yahu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.pramonow.endlessrecyclerview.EndlessRecyclerView;
import com.torlarex.yahu.models.News;
import com.torlarex.yahu.models.User;

import app.news.AppUtils;
import app.news.HomeRefreshListener;
import app.news.DrawerItemSelectedListener;
import app.news.OpenProfileAction;
import app.news.LoginRedirectListener;
import app.news.NewsAdapter;
import app.news.MainActivityCallback;
import app.news.core.api.ApiService;
import e.e.a.e_2;
import e.e.a.g_2;

import h.b.c.i_2;
import h.b.e.a.d;
import h.v.b.l_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import n.a0;
import n.f_2;

/**
 * newsList is the list handed to NewsAdapter, and page is the next page to request. Page 1 is the
 * first, and page only advances after a non-empty page has been appended.
 */
public final class MainActivity extends i_2 {
    public static final int zero = 0;
    public FirebaseAuth auth;
    public e_2 progressDialog;
    public List<News> newsList = new ArrayList<>();
    public int page = 1;
    public AdView adView;



    @Override
    public void onBackPressed() {
        if (((DrawerLayout) findCachedView(R.id.drawerLayout)).n(Gravity.START)) {
            ((DrawerLayout) findCachedView(R.id.drawerLayout)).b(Gravity.START);
        } else {
            j.a();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Setup Action Bar
        h.b.c.a ab = x();
        if (ab != null) {
            ab.n(0.0F);
        }
        h.b.c.b toggle = new h.b.c.b(
                this,
                (DrawerLayout) findCachedView(R.id.drawerLayout),
                R.string.open,
                R.string.close
        );
        // The listener list on drawerLayout.y is created lazily, so it must exist before the
        // toggle is added to it.
        DrawerLayout drawerLayout = (DrawerLayout) findCachedView(R.id.drawerLayout);
        if (drawerLayout.y == null) {
            drawerLayout.y = new ArrayList<>();
        }
        drawerLayout.y.add(toggle);
        // 1.0f when n(Gravity.START) holds, otherwise 0.0f. The content description below follows
        // the same test.
        toggle.e(((DrawerLayout) toggle.b).n(Gravity.START) ? 1.0f : 0.0f);
        d drawerArrowDrawable = toggle.c;
        int contentDescRes = ((DrawerLayout) toggle.b).n(Gravity.START)
                ? toggle.e
                : toggle.d;
        // The warning is logged at most once, because toggle.f is set the first time it fires.
        if (!toggle.f && !toggle.a.b()) {
            Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon"
                    + " is not visible. You may need to call"
                    + " actionbar.setDisplayHomeAsUpEnabled(true);");
            toggle.f = true;
        }
        toggle.a.a(drawerArrowDrawable, contentDescRes);
        h.b.c.a abt = x();
        if (abt != null) {
            abt.m(true);
        }

        getIntent().getIntExtra("Country", 1);

        e_2 hud = new e_2(this);
        hud.e(e_2.b.SPIN_INDETERMINATE);
        hud.d("Loading News");
        hud.b(false);
        hud.f = 2;
        hud.c(0.5F);
        progressDialog = hud;
        auth = FirebaseAuth.getInstance();

        // Setup RecyclerView
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(1, false);
        ((EndlessRecyclerView) findCachedView(R.id.homeRecyclerView)).setAdapter(new NewsAdapter(this, newsList));
        ((EndlessRecyclerView) findCachedView(R.id.homeRecyclerView)).setLayoutManager(mLayoutManager);
        ((EndlessRecyclerView) findCachedView(R.id.homeRecyclerView)).g(
                new l_2(
                        this,
                        mLayoutManager.r
                )
        );

        ((NavigationView) findCachedView(R.id.navView)).setNavigationItemSelectedListener(
                new DrawerItemSelectedListener(this)
        );

        ((EndlessRecyclerView) findCachedView(R.id.homeRecyclerView)).setEndlessScrollCallback(new MainActivityCallback(this));

        // Fb Banner Ad
        adView = new AdView(
                this,
                getString(R.string.fb_banner_ad),
                AdSize.BANNER_HEIGHT_50
        );
        ((LinearLayout) findCachedView(R.id.homeBannerAd)).addView(adView);
        adView.loadAd();

        // Load News
        loadNews(false);
        ((SwipeRefreshLayout) findCachedView(R.id.homeSrl)).setOnRefreshListener(
                new HomeRefreshListener(this)
        );
    }

    /**
     * This runs on every resume, so the drawer header always reflects what g_2.q() returns at that
     * moment.
     */
    @Override
    public void onResume() {
        super.onResume();
        View headerView = ((NavigationView) findCachedView(R.id.navView)).l.g.getChildAt(zero);
        User user = g_2.q();
        if (user != null) {
            headerView.findViewById(R.id.drawerHeaderInfoContainer).setVisibility(View.VISIBLE);
            View pointsText = headerView.findViewById(R.id.drawerHeaderPointsTxt);
            ((AppCompatTextView) pointsText).setText(String.valueOf(user.getBalance()));
            View userNameText = headerView.findViewById(R.id.drawerHeaderUserName);
            ((AppCompatTextView) userNameText).setText(user.getName());
            View emailText = headerView.findViewById(R.id.drawerHeaderEmailAddress);
            ((AppCompatTextView) emailText).setText(user.getEmail());
            View profileButton = headerView.findViewById(R.id.drawerHeaderProfileBtn);
            AppUtils.setOnClick(profileButton, new OpenProfileAction(this));
            // Returning here keeps the logged-out setup below from running when a User is present.
            return;
        }
        NavigationView navView = (NavigationView) findCachedView(R.id.navView);
        MenuItem logoutItem = navView.getMenu().findItem(R.id.miLogout);
        logoutItem.setVisible(false);
        View loginContainer = headerView.findViewById(R.id.drawerHeaderLoginContainer);
        ((LinearLayout) loginContainer).setVisibility(View.VISIBLE);
        ((AppCompatImageView) headerView.findViewById(R.id.drawerHeaderLoginBtn)).setOnClickListener(new LoginRedirectListener(this));

    }


    public HashMap _$_findViewCache;

    /**
     * This caches views by id. A null from findViewById is stored as null, so get() misses again
     * and the lookup is repeated on the next call.
     */
    public View findCachedView(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            _$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * When showLoading is true, progressDialog.f() runs here and progressDialog.a() runs in both
     * callbacks. Keep these paired.
     */
    public final void loadNews(final boolean showLoading) {
        if (showLoading) {
            this.progressDialog.f();
        }
        ApiService api = AppUtils.retrofit().b(ApiService.class);
        api.getNews(page).O(new f_2<List<News>>() {

            @Override
            public void a(n.d<List<News>> call, a0<List<News>> response) {
                if (showLoading) {
                    MainActivity.this.progressDialog.a();
                }
                // The toast appears when response.a() is false or the body is null. An empty list
                // returns silently and leaves page unchanged, so the next load asks for the same
                // page again.
                if (response.a()) {
                    List<News> body = response.b;
                    if (body != null) {
                        if (body.size() > 0) {
                            // Appending to newsList changes the list the adapter was built with.
                            // Add the items before notifying through the adapter.
                            MainActivity.this.newsList.addAll(response.b);
                            RecyclerView.d adapter = ((EndlessRecyclerView) MainActivity.this.findCachedView(R.id.homeRecyclerView)).getAdapter();
                            if (adapter != null) {
                                adapter.a_4.b();
                            }
                            ((EndlessRecyclerView) MainActivity.this.findCachedView(R.id.homeRecyclerView)).invalidate();
                            // Only a non-empty page advances page. With page 3 loaded, the next
                            // call asks for 4.
                            MainActivity.this.page++;
                            return;
                        }
                        return;
                    }
                }
                // A duration of 0 equals Toast.LENGTH_SHORT.
                Toast.makeText(MainActivity.this, "Failed To Get News", 0).show();
            }

            @Override
            public void b(n.d<List<News>> call, Throwable t) {
                if (showLoading) {
                    MainActivity.this.progressDialog.a();
                }
                Toast.makeText(MainActivity.this, "Failed To Get News", 0).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onDestroy() {
        // adView is assigned in onCreate before loadAd, so it is set whenever onCreate has
        // completed.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // android.R.id.home is the toolbar's home button. It calls s(Gravity.START) when
        // n(Gravity.START) is false, otherwise b(Gravity.START).
        if (itemId == android.R.id.home) {
            boolean drawerOpen = ((DrawerLayout) findCachedView(R.id.drawerLayout)).n(Gravity.START);
            DrawerLayout drawerLayout = (DrawerLayout) findCachedView(R.id.drawerLayout);
            if (!drawerOpen) {
                drawerLayout.s(Gravity.START);
            } else {
                drawerLayout.b(Gravity.START);
            }
            return true;
        } else if (itemId != R.id.miItemHome) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            // finishAffinity finishes this activity and those below it with the same affinity, so
            // back from StartingActivity does not return to them.
            finishAffinity();
            startActivity(new Intent(this, StartingActivity.class));
            return true;
        }
    }

}
