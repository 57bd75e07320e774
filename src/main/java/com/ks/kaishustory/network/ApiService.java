/*
 * Declares the app's HTTP endpoints as a Retrofit interface, and each method returns an RxJava
 * Observable that makes the request when subscribed. Methods taking a RequestBody send a body the
 * caller has already built, while the form method sends its map as URL-encoded fields. Wrapping
 * the result in Response, as the token, login, user update and order record calls do, gives
 * callers the HTTP status and headers instead of only the parsed body.
 */
package com.ks.kaishustory.network;

import com.ks.kaishustory.bean.AESPublicBean;
import com.ks.kaishustory.bean.AdBannerListData;
import com.ks.kaishustory.bean.KaishuFirstGiftBean;
import com.ks.kaishustory.bean.MasterUser;
import com.ks.kaishustory.bean.SessionTokenDeviceIdBean;
import com.ks.kaishustory.bean.babyachi.BabyAchiDetailBean;
import com.ks.kaishustory.pages.member.beans.MemberDetailCardBean;
import com.ks.kaishustory.pages.member.beans.MemberOpenPageBean;
import com.ks.kaishustory.pages.member.beans.MemberPurchaseRecordBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    @Headers({"Content-Type:application/json; charset=UTF-8"})
    @POST("/appinitservice/generate/deviceid")
    Observable<SessionTokenDeviceIdBean> getDeviceID(@Body RequestBody requestBody);

    /**
     * The max-age=60 request header lets an HTTP cache answer with a stored start-page response up
     * to 60 seconds old, while token and userid travel as a header and a query parameter.
     */
    @GET("/adver/startpage")
    @Headers("Cache-Control: max-age=60")
    Observable<AdBannerListData> getStartPageData(@Header("token") String token,
                                                  @Query("userid") String userid);

    // MARK: 获取token
    @Headers({"Content-Type:application/json; charset=UTF-8"})
    @POST("/appinitservice/generate/platformtoken")
    Observable<Response<AESPublicBean>> getToken(
            @Body RequestBody requestBody);




    // MARK: 用户登录 -手机验证码
    @Headers({"Content-Type:application/json; charset=UTF-8"})
    @POST("/loginservice/mobile/login")
    Observable<Response<AESPublicBean>> loginByMobile(
            @Body RequestBody action);

    // MARK: 首次赠送的故事包动态数据
    @FormUrlEncoded
    @POST("/userservice/give/obtain")
    Observable<KaishuFirstGiftBean> getKaishuFirstGift(
            @FieldMap() Map<String, String> params);

    /**
     * Returns the updated MasterUser inside a Response, so callers can check the HTTP status
     * before using the body.
     */
    @Headers({"Content-Type:application/json; charset=UTF-8"})
    @POST("/userservice/user/update")
    Observable<Response<MasterUser>> userUpdate(
            @Body RequestBody action);

    /**
     * 宝宝成就详情
     */
    @GET("/userservice/achieve/page")
    Observable<BabyAchiDetailBean> getBabyAchievementDetails(@Query("userId") String userId);

    /**
     * 获取会员开通页的数据
     */
    @GET("http://api.example/vip/openPage")
    Observable<MemberOpenPageBean> getMemberOpenPageData(@Query("platform") String platform);

    /**
     * 获取会员中心会员卡信息
     */
    @Headers({"Content-Type:application/json; charset=UTF-8"})
    @POST("/vip/vipCenter/vipInfo/detail")
    Observable<MemberDetailCardBean> getMemberDetailInfo(
            @Body RequestBody action);

    /**
     * 获取会员购买记录
     */
    @Headers({"Content-Type:application/json; charset=UTF-8"})
    @POST("/vip/vipCenter/getOrderRecords")
    Observable<Response<MemberPurchaseRecordBean>> getOrderRecords(
            @Body RequestBody action);
}
