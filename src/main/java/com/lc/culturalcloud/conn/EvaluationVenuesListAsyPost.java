/*
 * Pages through venue or activity reviews at Conn.VENUE_PJ, filtered by rating, and parses each
 * page into an EvaluationVenuesListModle.
 */
package com.lc.culturalcloud.conn;

import com.google.gson.Gson;
import com.lc.culturalcloud.base.BaseAsyPost;
import com.lc.culturalcloud.modle.EvaluationVenuesListModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

//评价列表接口
@HttpInlet(Conn.VENUE_PJ)
public class EvaluationVenuesListAsyPost extends BaseAsyPost<EvaluationVenuesListModle> {

    //pageNum  页码
    public int pageNum = 1;

    //评论筛选  1：好评      2：中评     3：差评   0或空值 全部评论
    public String flag;


    /**
     * pageNum starts at 1, and flag starts as null, which the notes above treat as all reviews.
     * Raise pageNum to load later pages.
     */
    public EvaluationVenuesListAsyPost(AsyCallBack<EvaluationVenuesListModle> asyCallBack) {
        super(asyCallBack);
    }

    @Override
    protected EvaluationVenuesListModle parserData(JSONObject dataJson) {
        return new Gson().fromJson(dataJson.toString(), EvaluationVenuesListModle.class);
    }


}
