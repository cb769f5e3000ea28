/*
 * Runs the general search screen: the "typeFrom" extra picks the infoid for a hot-search request,
 * whose string results fill the hot-search view, while the search history is read from
 * CustomApp.prAccess into a list that the history RecyclerView adapter shares by reference.
 * Entering a term by the keyboard search action or the right-hand button moves it to the front of
 * that list, saves the whole list and refreshes the rows. The button, and a "search" event in
 * OnClickInRv, also open SearchOverActivity with typeFrom and the term. OnClickInRv serves both
 * the hot-search view and the history rows, so both feed the same handler.
 */
package com.lc.culturalcloud.general;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.lc.culturalcloud.CustomApp;
import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.BaseActivity;
import com.lc.culturalcloud.conn.HotSearchAsyPost;
import com.lc.culturalcloud.conn.SearchAsyPost;
import com.lc.culturalcloud.modle.HotSearchData;
import com.lc.culturalcloud.modle.HotSearchModle;
import com.lc.culturalcloud.modle.SearchModle;
import com.lc.culturalcloud.view.HotSearchView;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

import java.util.ArrayList;

/**
 * 全部搜索界面
 */

public class GeneralSerchActivity extends BaseActivity{
    @BoundView(R.id.search_history_rv)
    private RecyclerView search_history_rv;
    @BoundView(R.id.title_search_et)
    private EditText title_search_et;
    @BoundView(R.id.hot_search_layout)
    private LinearLayout hot_search_layout;
    @BoundView(R.id.hot_seach_view)
    private HotSearchView hot_seach_view;
    @BoundView(R.id.search_history_layout)
    private LinearLayout search_history_layout;
    /**
     * Created on the first setHistoryAdapter call and reused afterwards.
     */
    private GeneralSerchAdapter generalSerchAdapter;
    /**
     * Shared with generalSerchAdapter, so it is only ever changed in place (clear, add, remove)
     * and never reassigned; a new list object would leave the adapter showing the old one.
     */
    private ArrayList<String> hitorySearchList = new ArrayList<>();
    /**
     * Last term, taken either from the search field or from the value OnClickInRv receives.
     */
    private String searchTex;
    private ArrayList<HotSearchData> hotSearchList = new ArrayList<>();
    private String typeFrom;//用来判断从哪里跳转到搜索界面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).
                barColorInt(getResources().getColor(R.color.title_color)).
                init();
        setContentViewAsy(R.layout.general_serch_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // The source screen decides which infoid the hot-search request uses; a value outside
        // these six cases leaves infoid as it already was.
        typeFrom=getIntent().getStringExtra("typeFrom");
        switch (typeFrom){
            case "shudian":
                hotSearchAsyPost.infoid=106;
                break;
            case "bowuguan":
                hotSearchAsyPost.infoid=107;
                break;
            case "changguan":
                hotSearchAsyPost.infoid=109;
                break;
            case "tushuguan":
                hotSearchAsyPost.infoid=105;
                break;
            case "changguanquanjing":
                hotSearchAsyPost.infoid=108;
                break;
            case "yanchu":
                hotSearchAsyPost.infoid=72;
                break;
        }
        // Runs asynchronously; the hot-search view is only filled later, in the callback.
        hotSearchAsyPost.execute();
        hot_seach_view.setListenerInSearch(new OnClickInRv());
        // Cleared and refilled rather than replaced, so the list object the adapter holds stays
        // the same.
        hitorySearchList.clear();
        hitorySearchList.addAll(CustomApp.prAccess.readHistoryList());
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        search_history_rv.setLayoutManager(layoutManager);
        setHistoryAdapter();

        title_search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search key is handled; this path records the term and hides
                // the keyboard without opening the results screen.
                if(actionId== EditorInfo.IME_ACTION_SEARCH){
                    searchTex=title_search_et.getText().toString().trim();
                    if(!searchTex.equals("")){
                        // Removing any earlier copy before inserting keeps each term once and
                        // newest first: with history [a, b, c], searching b gives [b, a, c]; both
                        // insert branches put the term at index 0.
                        if(hitorySearchList.contains(searchTex)){
                            hitorySearchList.remove(searchTex);
                        }
                        if (hitorySearchList.size()==0){
                            hitorySearchList.add(searchTex);
                        }else{
                            hitorySearchList.add(0,searchTex);
                        }
                        // The whole list is saved on every change, so storage matches what is
                        // shown.
                        CustomApp.prAccess.saveHistoryList(hitorySearchList);
                        setHistoryAdapter();
                        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);;
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }
                        // Returns true only for a non-empty term; blank input falls through to
                        // false, leaving the event to the default handling.
                        return true;
                    }
                }
                return false;
            }
        });

    }

    /**
     * Built as a field initializer, so it exists before onAsyLayoutInit sets its infoid and
     * executes it.
     */
    private HotSearchAsyPost hotSearchAsyPost=new HotSearchAsyPost(new AsyCallBack<HotSearchModle>() {
        @Override
        public void onSuccess(String toast, int type, Object o, HotSearchModle hotSearchModle) throws Exception {
            hotSearchList.clear();
            // Each returned string is wrapped in a HotSearchData whose name is that string; index
            // i of both lists lines up because the list was just cleared.
            for (int i = 0; i <hotSearchModle.results.size() ; i++) {
                hotSearchList.add(new HotSearchData());
                hotSearchList.get(i).name=hotSearchModle.results.get(i);
            }
            // The hot-search section is hidden when the reply has no terms.
            if (hotSearchList.size()==0){
                hot_search_layout.setVisibility(View.GONE);
            }else{
                hot_search_layout.setVisibility(View.VISIBLE);
            }
            hot_seach_view.setItem(hotSearchList);
            UtilToast.show(toast);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });

    //设置搜索记录RecycleView;
    public void setHistoryAdapter() {
        // The history section is shown only while the list has entries.
        if (hitorySearchList.size()==0){
            search_history_layout.setVisibility(View.GONE);
        }else{
            search_history_layout.setVisibility(View.VISIBLE);
        }
        // The adapter is made once and afterwards only notified, which works because it reads the
        // same list this activity edits.
        if(generalSerchAdapter==null){
            generalSerchAdapter=new GeneralSerchAdapter(this,hitorySearchList,new OnClickInRv());
            search_history_rv.setAdapter(generalSerchAdapter);
        }else{
            generalSerchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Dispatches clicks on three views by id; any other id does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.base_left_click:
                // The soft keyboard is hidden before the activity finishes.
                InputMethodManager imm = (InputMethodManager) getWindow().getDecorView().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);;
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
                }
                finish();
                break;
            case R.id.base_right_click:
                // Same history update as the keyboard path, followed by opening SearchOverActivity
                // with the source type and the term; a blank field only shows a prompt.
                searchTex=title_search_et.getText().toString().trim();
                if(searchTex.equals("")){
                    UtilToast.show("请输入搜索内容");
                }else{
                    if(hitorySearchList.contains(searchTex)){
                        hitorySearchList.remove(searchTex);
                    }
                    if (hitorySearchList.size()==0){
                        hitorySearchList.add(searchTex);
                    }else{
                        hitorySearchList.add(0,searchTex);
                    }
                    CustomApp.prAccess.saveHistoryList(hitorySearchList);
                    setHistoryAdapter();

                    Intent intent=new Intent();
                    intent.putExtra("typeFrom",typeFrom);
                    intent.putExtra("searchTex",searchTex);
                    startVerifyActivity(SearchOverActivity.class,intent);
                }
                break;
            case R.id.search_delete_all:
                // Empties the shared list, saves the empty list, and lets setHistoryAdapter hide
                // the section.
                hitorySearchList.clear();
                CustomApp.prAccess.saveHistoryList(hitorySearchList);
                setHistoryAdapter();
                break;
        }
    }

    /**
     * Both callbacks only show the server message.
     */
    private SearchAsyPost searchAsyPost=new SearchAsyPost(new AsyCallBack<SearchModle>() {
        @Override
        public void onSuccess(String toast, int type, Object o, SearchModle searchModle) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });

    /**
     * Receives row events as (position, type, value); the value, not the position, identifies the
     * item, and searchTex is set from it for every type.
     */
    public class OnClickInRv implements OnTriggerListenInView {
        @Override
        public void getPositon(int position, String type,Object object) {
            searchTex=object.toString();
            switch (type){
                case "delete":
                    // Removal is by value, so the first equal string is removed whatever the
                    // position.
                    hitorySearchList.remove(String.valueOf(object));
                    CustomApp.prAccess.saveHistoryList(hitorySearchList);
                    setHistoryAdapter();
                    break;
                case "search":
                    Intent intent=new Intent();
                    intent.putExtra("typeFrom",typeFrom);
                    // The tapped value is sent as the term, not the text in the search field.
                    intent.putExtra("searchTex",object.toString());
                    startVerifyActivity(SearchOverActivity.class,intent);
                    break;
            }

        }
    }

}
