package com.ixrador.laizhegou.ui;

import com.ixrador.laizhegou.base.GoodsInfo;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.bean.AccountDetailBean;
import com.ixrador.laizhegou.ui.bean.AccountDetailsBean;
import com.ixrador.laizhegou.ui.bean.AccountRecordBean;
import com.ixrador.laizhegou.ui.bean.ActivityShopBean;
import com.ixrador.laizhegou.ui.bean.AddAddressBean;
import com.ixrador.laizhegou.ui.bean.AddShopCarBean;
import com.ixrador.laizhegou.ui.bean.AddrListBean;
import com.ixrador.laizhegou.ui.bean.ChangeNumBean;
import com.ixrador.laizhegou.ui.bean.CreditDetailBean;
import com.ixrador.laizhegou.ui.bean.DelShopCarBean;
import com.ixrador.laizhegou.ui.bean.EditShopCarBean;
import com.ixrador.laizhegou.ui.bean.FansBean;
import com.ixrador.laizhegou.ui.bean.FenxiaoDetailBean;
import com.ixrador.laizhegou.ui.bean.GetTimeBean;
import com.ixrador.laizhegou.ui.bean.GoodsDetailsBean;
import com.ixrador.laizhegou.ui.bean.GoodsPayInitBean;
import com.ixrador.laizhegou.ui.bean.GuideShopBean;
import com.ixrador.laizhegou.ui.bean.GuideTimeBean;
import com.ixrador.laizhegou.ui.bean.HelpCenterBean;
import com.ixrador.laizhegou.ui.bean.HelpDetailBean;
import com.ixrador.laizhegou.ui.bean.IncomeStatementBean;
import com.ixrador.laizhegou.ui.bean.InitRefundBean;
import com.ixrador.laizhegou.ui.bean.IntegralCellBean;
import com.ixrador.laizhegou.ui.bean.IntegralDividendBean;
import com.ixrador.laizhegou.ui.bean.IntegralValidityPeriodBean;
import com.ixrador.laizhegou.ui.bean.IntegrationMallBean;
import com.ixrador.laizhegou.ui.bean.LogisticsBean;
import com.ixrador.laizhegou.ui.bean.MallDetailBean;
import com.ixrador.laizhegou.ui.bean.MallRecordBean;
import com.ixrador.laizhegou.ui.bean.MessageDetailBean;
import com.ixrador.laizhegou.ui.bean.MsgInitBean;
import com.ixrador.laizhegou.ui.bean.MsgListBean;
import com.ixrador.laizhegou.ui.bean.MyOrderBean;
import com.ixrador.laizhegou.ui.bean.OffineDetailBean;
import com.ixrador.laizhegou.ui.bean.OfflineBean;
import com.ixrador.laizhegou.ui.bean.OrderDetailBean;
import com.ixrador.laizhegou.ui.bean.PayByZero;
import com.ixrador.laizhegou.ui.bean.SearchGoodsBean;
import com.ixrador.laizhegou.ui.bean.SearchStoreBean;
import com.ixrador.laizhegou.ui.bean.ShareOrderBean;
import com.ixrador.laizhegou.ui.bean.ShopCarBean;
import com.ixrador.laizhegou.ui.bean.ShopGoodsBean;
import com.ixrador.laizhegou.ui.bean.ShopHomeBean;
import com.ixrador.laizhegou.ui.bean.ShopRemindBean;
import com.ixrador.laizhegou.ui.bean.SorderPayBean;
import com.ixrador.laizhegou.ui.bean.SorderWXPayBean;
import com.ixrador.laizhegou.ui.bean.StoreDetailsBean;
import com.ixrador.laizhegou.ui.bean.StoreListBean;
import com.ixrador.laizhegou.ui.bean.StorePayInitBean;
import com.ixrador.laizhegou.ui.bean.TixianDetailBean;
import com.ixrador.laizhegou.ui.bean.UserAdBean;
import com.ixrador.laizhegou.ui.bean.UserInfoBean;
import com.ixrador.laizhegou.ui.request.AccountDetailsRequest;
import com.ixrador.laizhegou.ui.request.AccountRecordRequest;
import com.ixrador.laizhegou.ui.request.ActivityShopRequest;
import com.ixrador.laizhegou.ui.request.AddShopCarRequest;
import com.ixrador.laizhegou.ui.request.AddressListRequest;
import com.ixrador.laizhegou.ui.request.AgenIndexRequest;
import com.ixrador.laizhegou.ui.request.ApplyRefundRequest;
import com.ixrador.laizhegou.ui.request.CancelOrdersRequest;
import com.ixrador.laizhegou.ui.request.ConfirmReceiptRequest;
import com.ixrador.laizhegou.ui.request.DefaultAddrRequest;
import com.ixrador.laizhegou.ui.request.DelShopCarRequest;
import com.ixrador.laizhegou.ui.request.DeleteAddrRequest;
import com.ixrador.laizhegou.ui.request.EditShopCarRequest;
import com.ixrador.laizhegou.ui.request.FansOrderRequest;
import com.ixrador.laizhegou.ui.request.GetGuideTimeRequest;
import com.ixrador.laizhegou.ui.request.GetTimeRequest;
import com.ixrador.laizhegou.ui.request.GoodChangeNumRequest;
import com.ixrador.laizhegou.ui.request.GoodsDetailsRequest;
import com.ixrador.laizhegou.ui.request.GoodsPayInitRequest;
import com.ixrador.laizhegou.ui.request.GoodsRankRequest;
import com.ixrador.laizhegou.ui.request.GuideSetRemindRequest;
import com.ixrador.laizhegou.ui.request.GuideSetUnRemindRequest;
import com.ixrador.laizhegou.ui.request.GuideShopRequest;
import com.ixrador.laizhegou.ui.request.HelpCenterRequest;
import com.ixrador.laizhegou.ui.request.HelpDetailRequest;
import com.ixrador.laizhegou.ui.request.ImgUploadRequest;
import com.ixrador.laizhegou.ui.request.IncomeStatementRequest;
import com.ixrador.laizhegou.ui.request.InitRefundRequest;
import com.ixrador.laizhegou.ui.request.IntegralCellRequest;
import com.ixrador.laizhegou.ui.request.IntegralDividendRequest;
import com.ixrador.laizhegou.ui.request.IntegralGoodsRequest;
import com.ixrador.laizhegou.ui.request.IntegralValidityRequest;
import com.ixrador.laizhegou.ui.request.LogisticsRequest;
import com.ixrador.laizhegou.ui.request.MallDetailRequest;
import com.ixrador.laizhegou.ui.request.MallOrdersRequest;
import com.ixrador.laizhegou.ui.request.MallPayRequest;
import com.ixrador.laizhegou.ui.request.MallShareMoneyRequest;
import com.ixrador.laizhegou.ui.request.ModifyAddressRequest;
import com.ixrador.laizhegou.ui.request.MsgDetailRequest;
import com.ixrador.laizhegou.ui.request.MsgInitRequest;
import com.ixrador.laizhegou.ui.request.MsgListRequest;
import com.ixrador.laizhegou.ui.request.MyFansRequest;
import com.ixrador.laizhegou.ui.request.MyOrderRequest;
import com.ixrador.laizhegou.ui.request.OfflineDetailRequest;
import com.ixrador.laizhegou.ui.request.OfflineOrdersRequest;
import com.ixrador.laizhegou.ui.request.PayShopCarRequest;
import com.ixrador.laizhegou.ui.request.PublishShareRequest;
import com.ixrador.laizhegou.ui.request.ReadMsgRequest;
import com.ixrador.laizhegou.ui.request.RedPacketRequest;
import com.ixrador.laizhegou.ui.request.SearchGoodsRequest;
import com.ixrador.laizhegou.ui.request.SearchStoreRequest;
import com.ixrador.laizhegou.ui.request.ShareCommentRequest;
import com.ixrador.laizhegou.ui.request.ShareDetailRequest;
import com.ixrador.laizhegou.ui.request.ShareDingRequest;
import com.ixrador.laizhegou.ui.request.ShareItemSelectRequest;
import com.ixrador.laizhegou.ui.request.ShareMyOrderRequest;
import com.ixrador.laizhegou.ui.request.ShareOrderRequest;
import com.ixrador.laizhegou.ui.request.ShopCarListRequest;
import com.ixrador.laizhegou.ui.request.ShopGoodsRequest;
import com.ixrador.laizhegou.ui.request.ShopHomeRequest;
import com.ixrador.laizhegou.ui.request.ShopRemindRequest;
import com.ixrador.laizhegou.ui.request.ShopUnRemindRequest;
import com.ixrador.laizhegou.ui.request.SorderPayRequest;
import com.ixrador.laizhegou.ui.request.StoreDetailsRequest;
import com.ixrador.laizhegou.ui.request.StoreListRequest;
import com.ixrador.laizhegou.ui.request.StorePayInitRequest;
import com.ixrador.laizhegou.ui.request.StorePayRequest;
import com.ixrador.laizhegou.ui.request.TeamOrderRequest;
import com.ixrador.laizhegou.ui.request.UserAdRequest;
import com.ixrador.laizhegou.ui.request.UserInfoRequest;
import com.ixrador.laizhegou.ui.response.AgenIndexResponse;
import com.ixrador.laizhegou.ui.response.OrderItemSelectResponse;
import com.ixrador.laizhegou.ui.response.RedPacketResponse;
import com.ixrador.laizhegou.ui.response.UpPicsResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps HttpUtil for the share, order, account, store, mall, message, cart and reminder screens.
 * Each method builds one request object from its arguments and hands it to HttpUtil. It then
 * relays the outcome to the caller's callback with the code, message and response unchanged.
 * Nothing here caches, retries or merges calls, so every method call is exactly one request. The
 * callback argument is dereferenced only inside the relays, so a null callback fails when the
 * result arrives, not when the method is called.
 */
public class ShareManager {

	/**
	 * The one shared instance. It stays null until getManager is first called. ShareManager keeps
	 * no other fields, so every method behaves the same no matter which caller obtained the
	 * instance.
	 */
	private static ShareManager mananger;

	/**
	 * Creates the instance on the first call and returns that same object on every later call. The
	 * null check and the assignment are not synchronized, so the one-instance rule holds only when
	 * the first calls come from a single thread.
	 */
	public static ShareManager getManager() {
		if (mananger == null) {
			mananger = new ShareManager();
		}
		return mananger;
	}

	/**
	 * Passes true as the extra HttpUtil.call argument, as shareMyList does. Most methods here use
	 * the two-argument overload, and praise, searchStoreList and searchShopGoods pass false. Keep
	 * the flag as it is when copying this method, because it changes which HttpUtil.call overload
	 * runs.
	 */
	public void shareList(String ctms_sharemoney_reach, String orderSn, String status, final CirclesHttpCallBack<List<ShareOrderBean>> callback) {
		ShareOrderRequest request = new ShareOrderRequest(ctms_sharemoney_reach,orderSn,status);
		HttpUtil.call(request, new CirclesHttpCallBack<List<ShareOrderBean>>() {

			// Failures go to the caller with code and message untouched; no fallback result is
			// produced here. Every other method in this class relays onFail the same way.
			@Override
			public void onFail(String code, String message) {
				callback.onFail(code, message);
			}

			@Override
			public void onSuccess(List<ShareOrderBean> response, String message) {
				callback.onSuccess(response, message);
			}

		}, true);
	}

	/**
	 * Same shape as shareList but built on ShareMyOrderRequest, and it also passes true to
	 * HttpUtil.call. Both parse into List<ShareOrderBean>, so the two lists can share one adapter.
	 */
	public void shareMyList(String ctms_sharemoney_reach, String orderSn, String status, final CirclesHttpCallBack<List<ShareOrderBean>> callback) {
		ShareMyOrderRequest request = new ShareMyOrderRequest(ctms_sharemoney_reach,orderSn,status);
		HttpUtil.call(request, new CirclesHttpCallBack<List<ShareOrderBean>>() {

			@Override
			public void onFail(String code, String message) {
				callback.onFail(code, message);
			}

			@Override
			public void onSuccess(List<ShareOrderBean> response, String message) {
				callback.onSuccess(response, message);
			}

		}, true);
	}

	public void goodsRank(String ctms_sharemoney_reach,String rankId,String goodsId, final CirclesHttpCallBack<ArrayList<GoodsInfo>> callBack) {
		// GoodsRankRequest takes ctms_sharemoney_reach as its last argument, not its first like
		// the other request constructors here, so this call reorders the method's parameters. Keep
		// that order when editing. The "" + prefix leaves a non-null rankId unchanged, but a null
		// rankId becomes the four-character string "null" instead of staying null.
		GoodsRankRequest request = new GoodsRankRequest(""+rankId,goodsId,ctms_sharemoney_reach);
		HttpUtil.call(request, new CirclesHttpCallBack<ArrayList<GoodsInfo>>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(ArrayList<GoodsInfo> response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	/**
	 * Uses the raw CirclesHttpCallBack type, so the response reaches the caller as a plain Object
	 * and any cast is left to the caller. Passes false to HttpUtil.call, unlike shareList's true.
	 */
	public void praise(String ctms_sharemoney_reach,String photoId,String memberId,String isPraise,String orderSn,final CirclesHttpCallBack callBack) {
		ShareDingRequest request = new ShareDingRequest(ctms_sharemoney_reach,photoId,memberId,isPraise,orderSn);
		HttpUtil.call(request, new CirclesHttpCallBack() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(Object response, String message) {
				callBack.onSuccess(response, message);
			}
		},false);
	}

	/**
	 * Takes only shareId, with no ctms_sharemoney_reach, and parses the reply as OrderDetailBean,
	 * the same type the order screens use.
	 */
	public void shareDetail(String shareId, final CirclesHttpCallBack<OrderDetailBean> callBack) {
		ShareDetailRequest request = new ShareDetailRequest(shareId);
		HttpUtil.call(request, new CirclesHttpCallBack<OrderDetailBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(OrderDetailBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	/**
	 * Raw callback type, as in praise and publish: the response is handed on as Object. Uses the
	 * two-argument HttpUtil.call overload.
	 */
	public void comment(String ctms_sharemoney_reach,String isReply,String replyMsg,String photoId, final CirclesHttpCallBack callBack) {
		ShareCommentRequest request = new ShareCommentRequest(ctms_sharemoney_reach,isReply,replyMsg,photoId);
		HttpUtil.call(request, new CirclesHttpCallBack() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(Object response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	/**
	 * Goes through HttpUtil.zipPhotoUpFile, not HttpUtil.call, and passes the files list on as
	 * given. The trailing true, false flags belong to zipPhotoUpFile and keep their order. The
	 * reply is parsed as UpPicsResponse.
	 */
	public void upPic(String ctms_sharemoney_reach,String dir,List<File> files,final CirclesHttpCallBack<UpPicsResponse> callBack){
		ImgUploadRequest imgUploadRequest = new ImgUploadRequest(ctms_sharemoney_reach,dir);
		HttpUtil.zipPhotoUpFile(imgUploadRequest, files, new CirclesHttpCallBack<UpPicsResponse>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code,message);
			}

			@Override
			public void onSuccess(UpPicsResponse response, String message) {
				callBack.onSuccess(response,message);
			}
		},true,false);
	}

	/**
	 * The local parameter named message is shadowed by the onFail and onSuccess parameters of the
	 * same name. Inside the relays, message always means the server's message, not the text being
	 * published.
	 */
	public void publish(String ctms_sharemoney_reach,String message,String url,String subject,String parentId,final CirclesHttpCallBack callBack){
		PublishShareRequest publishShareRequest = new PublishShareRequest(ctms_sharemoney_reach,message,url,subject,parentId);
		HttpUtil.call(publishShareRequest, new CirclesHttpCallBack() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code,message);
			}

			@Override
			public void onSuccess(Object response, String message) {
				callBack.onSuccess(response,message);
			}
		});
	}

	/**
	 * The os argument is passed straight into ShareItemSelectRequest; the reply is a list of
	 * OrderItemSelectResponse.
	 */
	public void itemSelect(String ctms_sharemoney_reach,String os,final CirclesHttpCallBack<List<OrderItemSelectResponse>> callBack){
		ShareItemSelectRequest itemSelectRequest = new ShareItemSelectRequest(ctms_sharemoney_reach,os);
		HttpUtil.call(itemSelectRequest, new CirclesHttpCallBack<List<OrderItemSelectResponse>>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code,message);
			}

			@Override
			public void onSuccess(List<OrderItemSelectResponse> response, String message) {
				callBack.onSuccess(response,message);
			}
		});
	}

	/**
	 * orderList, fanOrderList and teamOrderList all parse into List<MyOrderBean>, so one list view
	 * can show any of them. Only the request class and its arguments differ.
	 */
	public void orderList(String ctms_sharemoney_reach,String os,String keywords,String status,String orderId,final CirclesHttpCallBack<List<MyOrderBean>> callBack){
		MyOrderRequest request = new MyOrderRequest(ctms_sharemoney_reach,os,keywords,status,orderId);
		HttpUtil.call(request, new CirclesHttpCallBack<List<MyOrderBean>>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code,message);
			}

			@Override
			public void onSuccess(List<MyOrderBean> response, String message) {
				callBack.onSuccess(response,message);
			}
		});
	}

	/**
	 * memberId selects whose orders are requested; otherwise the arguments match orderList, minus
	 * os.
	 */
	public void fanOrderList(String ctms_sharemoney_reach,String keywords,String memberId,String status,String orderId,final CirclesHttpCallBack<List<MyOrderBean>> callBack){
		FansOrderRequest request = new FansOrderRequest(ctms_sharemoney_reach,keywords,memberId,status,orderId);
		HttpUtil.call(request, new CirclesHttpCallBack<List<MyOrderBean>>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code,message);
			}

			@Override
			public void onSuccess(List<MyOrderBean> response, String message) {
				callBack.onSuccess(response,message);
			}
		});
	}

	/**
	 * accountRecord0 to accountRecord3 send the same AccountRecordRequest built from the same four
	 * arguments. They differ only in the element type the result list is parsed into:
	 * AccountDetailBean here, FenxiaoDetailBean in 1, CreditDetailBean in 2 and TixianDetailBean
	 * in 3. Choosing the method therefore never changes what is sent. The caller has to pick the
	 * variant whose bean matches the records the request will return.
	 */
	public void accountRecord0(String ctms_sharemoney_reach,String memberId,String pageno,String pageSize,final CirclesHttpCallBack<List<AccountDetailBean>> callBack){
		AccountRecordRequest request = new AccountRecordRequest(ctms_sharemoney_reach,memberId,pageno,pageSize);
		HttpUtil.call(request, new CirclesHttpCallBack<List<AccountDetailBean>>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code,message);
			}

			@Override
			public void onSuccess(List<AccountDetailBean> response, String message) {
				callBack.onSuccess(response,message);
			}
		});
	}

	/**
	 * Same request as accountRecord0; only the list element type differs, here CreditDetailBean.
	 */
	public void accountRecord2(String ctms_sharemoney_reach,String memberId,String pageno,String pageSize,final CirclesHttpCallBack<List<CreditDetailBean>> callBack){
		AccountRecordRequest request = new AccountRecordRequest(ctms_sharemoney_reach,memberId,pageno,pageSize);
		HttpUtil.call(request, new CirclesHttpCallBack<List<CreditDetailBean>>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code,message);
			}

			@Override
			public void onSuccess(List<CreditDetailBean> response, String message) {
				callBack.onSuccess(response,message);
			}
		});
	}

	/**
	 * Same request as accountRecord0; only the list element type differs, here FenxiaoDetailBean.
	 */
	public void accountRecord1(String ctms_sharemoney_reach,String memberId,String pageno,String pageSize,final CirclesHttpCallBack<List<FenxiaoDetailBean>> callBack){
		AccountRecordRequest request = new AccountRecordRequest(ctms_sharemoney_reach,memberId,pageno,pageSize);
		HttpUtil.call(request, new CirclesHttpCallBack<List<FenxiaoDetailBean>>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code,message);
			}

			@Override
			public void onSuccess(List<FenxiaoDetailBean> response, String message) {
				callBack.onSuccess(response,message);
			}
		});
	}

	/**
	 * Same request as accountRecord0; only the list element type differs, here TixianDetailBean.
	 */
	public void accountRecord3(String ctms_sharemoney_reach,String memberId,String pageno,String pageSize,final CirclesHttpCallBack<List<TixianDetailBean>> callBack){
		AccountRecordRequest request = new AccountRecordRequest(ctms_sharemoney_reach,memberId,pageno,pageSize);
		HttpUtil.call(request, new CirclesHttpCallBack<List<TixianDetailBean>>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code,message);
			}

			@Override
			public void onSuccess(List<TixianDetailBean> response, String message) {
				callBack.onSuccess(response,message);
			}
		});
	}

	/**
	 * Parses the reply as AgenIndexResponse; token is passed on as given.
	 */
	public void agentIndex(String ctms_sharemoney_reach,String token,final CirclesHttpCallBack<AgenIndexResponse> callBack){
		AgenIndexRequest request = new AgenIndexRequest(ctms_sharemoney_reach,token);
		HttpUtil.call(request, new CirclesHttpCallBack<AgenIndexResponse>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code,message);
			}

			@Override
			public void onSuccess(AgenIndexResponse response, String message) {
				callBack.onSuccess(response,message);
			}
		});
	}

	/**
	 * pageno is a String here, handed to RedPacketRequest unchanged; any paging arithmetic is the
	 * caller's job.
	 */
	public void redPacket(String ctms_sharemoney_reach,String token,String pageno,final CirclesHttpCallBack<List<RedPacketResponse>> callBack) {
		RedPacketRequest request = new RedPacketRequest(ctms_sharemoney_reach,token,pageno);
		HttpUtil.call(request, new CirclesHttpCallBack<List<RedPacketResponse>>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code,message);
			}

			@Override
			public void onSuccess(List<RedPacketResponse> response, String message) {
				callBack.onSuccess(response,message);
			}
		});
	}

	//我的粉丝
	public void getFans(String ctms_sharemoney_reach,String pageNum, String level, String token, final CirclesHttpCallBack<FansBean> callBack){
		// pageNum and level are passed to MyFansRequest as Strings, unchanged; the reply is a
		// single FansBean, not a list.
		MyFansRequest request = new MyFansRequest(ctms_sharemoney_reach,pageNum,level,token);
		HttpUtil.call(request, new CirclesHttpCallBack<FansBean>() {
					@Override
					public void onFail(String code, String message) {
						callBack.onFail(code,message);
					}
					@Override
					public void onSuccess(FansBean response, String message) {
						callBack.onSuccess(response,message);
					}
		});

	}
	//收支明细
	public void getAccountDetails(String ctms_sharemoney_reach,String token, int pageno, int pageSize,final CirclesHttpCallBack<AccountDetailsBean> callBack){
		// pageno and pageSize are ints here, unlike the String paging arguments elsewhere in this
		// class, and go into AccountDetailsRequest unchanged.
		AccountDetailsRequest request = new AccountDetailsRequest(ctms_sharemoney_reach,token,pageno, pageSize);
		HttpUtil.call(request, new CirclesHttpCallBack<AccountDetailsBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code,message);
			}

			@Override
			public void onSuccess(AccountDetailsBean response, String message) {
				callBack.onSuccess(response,message);
			}
		});
	}
	//账户记录
	public void getAccountRecord(String ctms_sharemoney_reach,String token, int pageno, int pageSize, final CirclesHttpCallBack<List<AccountRecordBean>> callBack){
		// Builds exactly the same AccountDetailsRequest as getAccountDetails from the same
		// arguments. The only difference is that this method parses the reply as a list of
		// AccountRecordBean, not a single AccountDetailsBean. Unlike accountRecord0 to 3, pageno
		// and pageSize are ints here.
		AccountDetailsRequest request = new AccountDetailsRequest(ctms_sharemoney_reach,token,pageno, pageSize);
		HttpUtil.call(request, new CirclesHttpCallBack<List<AccountRecordBean>>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code,message);
			}

			@Override
			public void onSuccess(List<AccountRecordBean> response, String message) {
				callBack.onSuccess(response,message);
			}
		});
	}

	//线下订单
	public void getOfflineOrders(String ctms_sharemoney_reach,String token,String keywords,String pageno,String pageSize,final CirclesHttpCallBack<OfflineBean> callBack){
		// keywords, pageno and pageSize are all passed as Strings; the reply is one OfflineBean.
		OfflineOrdersRequest request = new OfflineOrdersRequest(ctms_sharemoney_reach,token, keywords, pageno,pageSize);
		HttpUtil.call(request, new CirclesHttpCallBack<OfflineBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code,message);
			}

			@Override
			public void onSuccess(OfflineBean response, String message) {
				callBack.onSuccess(response,message);
			}
		});
	}
	//线下订单详情
	public void getOfflineDetail(String ctms_sharemoney_reach,final CirclesHttpCallBack<OffineDetailBean> callBack){
		// Takes only ctms_sharemoney_reach, with no token, and parses into OffineDetailBean, whose
		// name is spelled that way.
		OfflineDetailRequest request = new OfflineDetailRequest(ctms_sharemoney_reach);
		HttpUtil.call(request, new CirclesHttpCallBack<OffineDetailBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code,message);
			}

			@Override
			public void onSuccess(OffineDetailBean response, String message) {
				callBack.onSuccess(response,message);
			}
		});
	}

	//商城订单
	public void getMallOrders(String ctms_sharemoney_reach,String token, String status, String pageno, final CirclesHttpCallBack<List<MallRecordBean>> callBack){
		// Parses into List<MallRecordBean>, the same type confirmReceipt returns.
		MallOrdersRequest request = new MallOrdersRequest(ctms_sharemoney_reach,token,status,pageno);
		HttpUtil.call(request, new CirclesHttpCallBack<List<MallRecordBean>>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code,message);
			}

			@Override
			public void onSuccess(List<MallRecordBean> response, String message) {
				callBack.onSuccess(response,message);
			}
		});
	}

	//帮助中心
	public void getHelpCenter(String ctms_sharemoney_reach,final CirclesHttpCallBack<HelpCenterBean> callBack){
		// getHelpCenter takes only ctms_sharemoney_reach; getHelpDetail below takes no arguments
		// at all and returns a list.
		HelpCenterRequest request = new HelpCenterRequest(ctms_sharemoney_reach);
		HttpUtil.call(request, new CirclesHttpCallBack<HelpCenterBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code,message);
			}

			@Override
			public void onSuccess(HelpCenterBean response, String message) {
				callBack.onSuccess(response,message);
			}
		});
	}

	/**
	 * The request is built with no arguments, so every call sends the same request.
	 */
	public void getHelpDetail(final CirclesHttpCallBack<List<HelpDetailBean>> callBack){
		HelpDetailRequest request = new HelpDetailRequest();
		HttpUtil.call(request, new CirclesHttpCallBack<List<HelpDetailBean>>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code,message);
			}

			@Override
			public void onSuccess(List<HelpDetailBean> response, String message) {
				callBack.onSuccess(response,message);
			}
		});
	}

	public void getIncomeStatement(String ctms_sharemoney_reach,String token,final CirclesHttpCallBack<IncomeStatementBean> callBack){
		IncomeStatementRequest request = new IncomeStatementRequest(ctms_sharemoney_reach,token);
		HttpUtil.call(request, new CirclesHttpCallBack<IncomeStatementBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(IncomeStatementBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	public void getIntegralCell(String ctms_sharemoney_reach,final CirclesHttpCallBack<IntegralCellBean> callBack){
		IntegralCellRequest request = new IntegralCellRequest(ctms_sharemoney_reach);
		HttpUtil.call(request, new CirclesHttpCallBack<IntegralCellBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(IntegralCellBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	/**
	 * The reply is a list of AddrListBean; modifyAddress, defaultAddr and deleteAddr act on
	 * entries by their id.
	 */
	public void getAddressList(String ctms_sharemoney_reach,String token,final CirclesHttpCallBack<List<AddrListBean>> callBack){

		AddressListRequest request = new AddressListRequest(ctms_sharemoney_reach,token);
		HttpUtil.call(request, new CirclesHttpCallBack<List<AddrListBean>>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(List<AddrListBean> response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	/**
	 * Both adding and editing go through this one request, keyed by id. is_default is passed as a
	 * String, unchanged.
	 */
	public void modifyAddress(String ctms_sharemoney_reach,String token, String id, String mobile, String name, String addr, String is_default, final CirclesHttpCallBack<AddAddressBean> callBack){
		ModifyAddressRequest request = new ModifyAddressRequest(ctms_sharemoney_reach,token,id,mobile,name,addr,is_default);
		HttpUtil.call(request, new CirclesHttpCallBack<AddAddressBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(AddAddressBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	/**
	 * defaultAddr, deleteAddr, readMsg, cancelOrder, applyRefund and unRemind all report their
	 * result as a Boolean.
	 */
	public void defaultAddr(String ctms_sharemoney_reach,String token,String id, final CirclesHttpCallBack<Boolean> callBack){
		DefaultAddrRequest request = new DefaultAddrRequest(ctms_sharemoney_reach,token,id);
		HttpUtil.call(request, new CirclesHttpCallBack<Boolean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(Boolean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	public void deleteAddr(String ctms_sharemoney_reach,String token,String id, final CirclesHttpCallBack<Boolean> callBack){
		DeleteAddrRequest request = new DeleteAddrRequest(ctms_sharemoney_reach,token,id);
		HttpUtil.call(request, new CirclesHttpCallBack<Boolean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(Boolean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	public void mallDetail(String ctms_sharemoney_reach,String goods_id,String token,final CirclesHttpCallBack<MallDetailBean> callBack){
		MallDetailRequest request = new MallDetailRequest(ctms_sharemoney_reach,goods_id,token);
		HttpUtil.call(request, new CirclesHttpCallBack<MallDetailBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(MallDetailBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	public void queryLogistics(String ctms_sharemoney_reach,String id,String token,final CirclesHttpCallBack<LogisticsBean> callBack){
		LogisticsRequest request = new LogisticsRequest(ctms_sharemoney_reach,id,token);
		HttpUtil.call(request, new CirclesHttpCallBack<LogisticsBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(LogisticsBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	/**
	 * lon, lat and distance are Strings and are passed through as given; nothing here checks or
	 * converts them.
	 */
	public void queryStoreList(String ctms_sharemoney_reach,String lon,String lat,String distance,String token,final CirclesHttpCallBack<StoreListBean> callBack){
		StoreListRequest request = new StoreListRequest(ctms_sharemoney_reach,lon,lat,distance,token);
		HttpUtil.call(request, new CirclesHttpCallBack<StoreListBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(StoreListBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	/**
	 * Passes false to HttpUtil.call, like praise and searchShopGoods. Keep the flag when editing.
	 */
	public void searchStoreList(String ctms_sharemoney_reach,String keyword,String lon,String lat,String token,final CirclesHttpCallBack<List<SearchStoreBean>> callBack){
		SearchStoreRequest request = new SearchStoreRequest(ctms_sharemoney_reach,keyword,lon,lat,token);
		HttpUtil.call(request, new CirclesHttpCallBack<List<SearchStoreBean>>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(List<SearchStoreBean> response, String message) {
				callBack.onSuccess(response, message);
			}
		},false);
	}

	/**
	 * Takes only ctms_sharemoney_reach and parses into StoreDetailsBean.
	 */
	public void queryStoreDetail(String ctms_sharemoney_reach,final CirclesHttpCallBack<StoreDetailsBean> callBack){
		StoreDetailsRequest request = new StoreDetailsRequest(ctms_sharemoney_reach);
		HttpUtil.call(request, new CirclesHttpCallBack<StoreDetailsBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(StoreDetailsBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	public void storePayInit(String ctms_sharemoney_reach,String shop_id,String token,final CirclesHttpCallBack<StorePayInitBean> callBack){
		StorePayInitRequest request = new StorePayInitRequest(ctms_sharemoney_reach,shop_id,token);
		HttpUtil.call(request, new CirclesHttpCallBack<StorePayInitBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(StorePayInitBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	/**
	 * storePayAli and storePayWX build an identical StorePayRequest from identical arguments. The
	 * method name does not change the request; it only chooses whether the reply is parsed as
	 * SorderPayBean or SorderWXPayBean. Renaming or merging them changes the parse type, not what
	 * the server receives.
	 */
	public void storePayAli(String ctms_sharemoney_reach,String token,String shopId,String money,String integral,final CirclesHttpCallBack<SorderPayBean> callBack){
		StorePayRequest request = new StorePayRequest(ctms_sharemoney_reach,token,shopId,money,integral);
		HttpUtil.call(request, new CirclesHttpCallBack<SorderPayBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(SorderPayBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	/**
	 * Same StorePayRequest as storePayAli; the reply is parsed as SorderWXPayBean instead.
	 */
	public void storePayWX(String ctms_sharemoney_reach,String token,String shopId,String money,String integral,final CirclesHttpCallBack<SorderWXPayBean> callBack){
		StorePayRequest request = new StorePayRequest(ctms_sharemoney_reach,token,shopId,money,integral);
		HttpUtil.call(request, new CirclesHttpCallBack<SorderWXPayBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(SorderWXPayBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	/**
	 * Built with no arguments, so every call sends the same request.
	 */
	public void queryShopHome(final CirclesHttpCallBack<ShopHomeBean> callBack){
		ShopHomeRequest request = new ShopHomeRequest();
		HttpUtil.call(request, new CirclesHttpCallBack<ShopHomeBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(ShopHomeBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	public void queryShopGoods(String ctms_sharemoney_reach,String brandType,String catId,String type,String categoryId,final CirclesHttpCallBack<ShopGoodsBean> callBack){
		ShopGoodsRequest request = new ShopGoodsRequest(ctms_sharemoney_reach,brandType,catId,type,categoryId);
		HttpUtil.call(request, new CirclesHttpCallBack<ShopGoodsBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(ShopGoodsBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	public void queryGoodsDetails(String ctms_sharemoney_reach,String token,String goodsId,final CirclesHttpCallBack<GoodsDetailsBean> callBack){
		GoodsDetailsRequest request = new GoodsDetailsRequest(ctms_sharemoney_reach,token,goodsId);
		HttpUtil.call(request, new CirclesHttpCallBack<GoodsDetailsBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(GoodsDetailsBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	/**
	 * Passes false to HttpUtil.call, like searchStoreList. pagenum is a String passed on
	 * unchanged.
	 */
	public void searchShopGoods(String ctms_sharemoney_reach,String keyword,String category_id,String pagenum,final CirclesHttpCallBack<SearchGoodsBean> callBack){
		SearchGoodsRequest request = new SearchGoodsRequest(ctms_sharemoney_reach,keyword,category_id,pagenum);
		HttpUtil.call(request, new CirclesHttpCallBack<SearchGoodsBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(SearchGoodsBean response, String message) {
				callBack.onSuccess(response, message);
			}
		},false);
	}

	public void goodsPayInit(String ctms_sharemoney_reach,String token,String goodsId, final CirclesHttpCallBack<GoodsPayInitBean> callBack){
		GoodsPayInitRequest request = new GoodsPayInitRequest(ctms_sharemoney_reach,token,goodsId);
		HttpUtil.call(request, new CirclesHttpCallBack<GoodsPayInitBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(GoodsPayInitBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	/**
	 * spec_1 and spec_cart_1 go to GoodChangeNumRequest in this order, after goodsId.
	 */
	public void changeNum(String ctms_sharemoney_reach,String token,String goodsId,String spec_1,String spec_cart_1,final CirclesHttpCallBack<ChangeNumBean> callBack){
		GoodChangeNumRequest request = new GoodChangeNumRequest(ctms_sharemoney_reach,token,goodsId,spec_1,spec_cart_1);
		HttpUtil.call(request, new CirclesHttpCallBack<ChangeNumBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(ChangeNumBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	/**
	 * sorderPay, sorderWXPay and sorderPayZero all send the same SorderPayRequest with the same
	 * five arguments. They differ only in the reply type: SorderPayBean, SorderWXPayBean or
	 * PayByZero. The caller must call the variant whose bean fits the reply the request will get.
	 */
	public void sorderPay(String ctms_sharemoney_reach,String token,String shop_Id,String spec_Id,String addr_id,final CirclesHttpCallBack<SorderPayBean> callBack){
		SorderPayRequest request = new SorderPayRequest(ctms_sharemoney_reach,token,shop_Id,spec_Id,addr_id);
		HttpUtil.call(request, new CirclesHttpCallBack<SorderPayBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(SorderPayBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	/**
	 * Identical request to sorderPay; the reply is parsed as SorderWXPayBean.
	 */
	public void sorderWXPay(String ctms_sharemoney_reach,String token,String shop_Id,String spec_Id,String addr_id,final CirclesHttpCallBack<SorderWXPayBean> callBack){
		SorderPayRequest request = new SorderPayRequest(ctms_sharemoney_reach,token,shop_Id,spec_Id,addr_id);
		HttpUtil.call(request, new CirclesHttpCallBack<SorderWXPayBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(SorderWXPayBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	/**
	 * Identical request to sorderPay; the reply is parsed as PayByZero.
	 */
	public void sorderPayZero(String ctms_sharemoney_reach,String token,String shop_Id,String spec_Id,String addr_id,final CirclesHttpCallBack<PayByZero> callBack){
		SorderPayRequest request = new SorderPayRequest(ctms_sharemoney_reach,token,shop_Id,spec_Id,addr_id);
		HttpUtil.call(request, new CirclesHttpCallBack<PayByZero>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(PayByZero response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	public void getMsgInit(String ctms_sharemoney_reach,String token,final CirclesHttpCallBack<MsgInitBean> callBack){
		MsgInitRequest request = new MsgInitRequest(ctms_sharemoney_reach,token);
		HttpUtil.call(request, new CirclesHttpCallBack<MsgInitBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(MsgInitBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	public void readMsg(String ctms_sharemoney_reach,String token,String messageId,final CirclesHttpCallBack<Boolean> callBack){
		ReadMsgRequest request = new ReadMsgRequest(ctms_sharemoney_reach,token,messageId);
		HttpUtil.call(request, new CirclesHttpCallBack<Boolean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(Boolean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	public void getMsgList(String ctms_sharemoney_reach,String token,String pageno,String pageSize,String type,final CirclesHttpCallBack<List<MsgListBean>> callBack){
		MsgListRequest request = new MsgListRequest(ctms_sharemoney_reach,token,pageno,pageSize,type);
		HttpUtil.call(request, new CirclesHttpCallBack<List<MsgListBean>>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(List<MsgListBean> response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	public void getMsgDetail(String ctms_sharemoney_reach,String token,String message_id,final CirclesHttpCallBack<MessageDetailBean> callBack){
		MsgDetailRequest request = new MsgDetailRequest(ctms_sharemoney_reach,token,message_id);
		HttpUtil.call(request, new CirclesHttpCallBack<MessageDetailBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(MessageDetailBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	/**
	 * mallPay and mallWXPay send the same MallPayRequest. Only the reply type differs:
	 * SorderPayBean here, SorderWXPayBean in mallWXPay.
	 */
	public void mallPay(String ctms_sharemoney_reach,String token,String shop_id,String addr_id,final CirclesHttpCallBack<SorderPayBean> callBack){
		MallPayRequest request = new MallPayRequest(ctms_sharemoney_reach,token,shop_id,addr_id);
		HttpUtil.call(request, new CirclesHttpCallBack<SorderPayBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(SorderPayBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	/**
	 * Same MallPayRequest as mallPay; the reply is parsed as SorderWXPayBean.
	 */
	public void mallWXPay(String ctms_sharemoney_reach,String token,String shop_id,String addr_id,final CirclesHttpCallBack<SorderWXPayBean> callBack){
		MallPayRequest request = new MallPayRequest(ctms_sharemoney_reach,token,shop_id,addr_id);
		HttpUtil.call(request, new CirclesHttpCallBack<SorderWXPayBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(SorderWXPayBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	/**
	 * status is sent along with orderId; the result is a Boolean.
	 */
	public void cancelOrder(String ctms_sharemoney_reach,String token,String orderId,String status,final CirclesHttpCallBack<Boolean> callBack){
		CancelOrdersRequest request = new CancelOrdersRequest(ctms_sharemoney_reach,token,orderId,status);
		HttpUtil.call(request, new CirclesHttpCallBack<Boolean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(Boolean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	/**
	 * Parses the reply as List<MallRecordBean>, the same type getMallOrders uses, not a Boolean
	 * like cancelOrder.
	 */
	public void confirmReceipt(String ctms_sharemoney_reach,String token,String orderId,final CirclesHttpCallBack<List<MallRecordBean>> callBack){
		ConfirmReceiptRequest request = new ConfirmReceiptRequest(ctms_sharemoney_reach,token,orderId);
		HttpUtil.call(request, new CirclesHttpCallBack<List<MallRecordBean>>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(List<MallRecordBean> response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	public void initRefund(String ctms_sharemoney_reach,String token,String orderId,final CirclesHttpCallBack<InitRefundBean> callBack){
		InitRefundRequest request = new InitRefundRequest(ctms_sharemoney_reach,token,orderId);
		HttpUtil.call(request, new CirclesHttpCallBack<InitRefundBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(InitRefundBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	/**
	 * reason and way are passed on as Strings after orderId.
	 */
	public void applyRefund(String ctms_sharemoney_reach,String token,String orderId,String reason,String way,final CirclesHttpCallBack<Boolean> callBack){
		ApplyRefundRequest request = new ApplyRefundRequest(ctms_sharemoney_reach,token,orderId,reason,way);
		HttpUtil.call(request, new CirclesHttpCallBack<Boolean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(Boolean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	/**
	 * Takes only ctms_sharemoney_reach and parses the whole cart into one ShopCarBean.
	 */
	public void queryShopCarList(String ctms_sharemoney_reach,final CirclesHttpCallBack<ShopCarBean> callBack){
		ShopCarListRequest request = new ShopCarListRequest(ctms_sharemoney_reach);
		HttpUtil.call(request, new CirclesHttpCallBack<ShopCarBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(ShopCarBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	public void addShopCar(String ctms_sharemoney_reach,String token,String shopId,final CirclesHttpCallBack<AddShopCarBean> callBack){
		AddShopCarRequest request = new AddShopCarRequest(ctms_sharemoney_reach,token,shopId);
		HttpUtil.call(request, new CirclesHttpCallBack<AddShopCarBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(AddShopCarBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	/**
	 * num is a String handed to EditShopCarRequest unchanged; no range check happens here.
	 */
	public void editShopCar(String ctms_sharemoney_reach,String token,String cart_id,String num,final CirclesHttpCallBack<EditShopCarBean> callBack){
		EditShopCarRequest request = new EditShopCarRequest(ctms_sharemoney_reach,token,cart_id,num);
		HttpUtil.call(request, new CirclesHttpCallBack<EditShopCarBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(EditShopCarBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	/**
	 * Takes no cart id, only ctms_sharemoney_reach and token.
	 */
	public void delShopCar(String ctms_sharemoney_reach,String token,final CirclesHttpCallBack<DelShopCarBean> callBack){
		DelShopCarRequest request = new DelShopCarRequest(ctms_sharemoney_reach,token);
		HttpUtil.call(request, new CirclesHttpCallBack<DelShopCarBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(DelShopCarBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	/**
	 * payShopCarAli and payShopCarWX send the same PayShopCarRequest. Only the parse type of the
	 * reply differs. Note the argument order addr_id, goods_id, spec_id, which differs from
	 * sorderPay's shop_Id, spec_Id, addr_id.
	 */
	public void payShopCarAli(String ctms_sharemoney_reach,String token,String addr_id,String goods_id,String spec_id,final CirclesHttpCallBack<SorderPayBean> callBack){
		PayShopCarRequest request = new PayShopCarRequest(ctms_sharemoney_reach,token,addr_id,goods_id,spec_id);
		HttpUtil.call(request, new CirclesHttpCallBack<SorderPayBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(SorderPayBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	/**
	 * Same PayShopCarRequest as payShopCarAli; the reply is parsed as SorderWXPayBean.
	 */
	public void payShopCarWX(String ctms_sharemoney_reach,String token,String addr_id,String goods_id,String spec_id,final CirclesHttpCallBack<SorderWXPayBean> callBack){
		PayShopCarRequest request = new PayShopCarRequest(ctms_sharemoney_reach,token,addr_id,goods_id,spec_id);
		HttpUtil.call(request, new CirclesHttpCallBack<SorderWXPayBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(SorderWXPayBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	/**
	 * getGuideTime and getTime both build their request with no arguments and return lists, of
	 * GuideTimeBean and GetTimeBean.
	 */
	public void getGuideTime(final CirclesHttpCallBack<List<GuideTimeBean>> callBack){
		GetGuideTimeRequest request = new GetGuideTimeRequest();
		HttpUtil.call(request, new CirclesHttpCallBack<List<GuideTimeBean>>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(List<GuideTimeBean> response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	public void getGuideShop(String ctms_sharemoney_reach,String token,String pageno,final CirclesHttpCallBack<GuideShopBean> callBack){
		GuideShopRequest request = new GuideShopRequest(ctms_sharemoney_reach,token,pageno);
		HttpUtil.call(request, new CirclesHttpCallBack<GuideShopBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(GuideShopBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	/**
	 * Both remind and un-remind replies are parsed as GuideShopBean, the type getGuideShop
	 * returns.
	 */
	public void setGuideRemind(String ctms_sharemoney_reach,String token,String goodsId,String remindTime,final CirclesHttpCallBack<GuideShopBean> callBack){
		GuideSetRemindRequest request = new GuideSetRemindRequest(ctms_sharemoney_reach,token,goodsId,remindTime);
		HttpUtil.call(request, new CirclesHttpCallBack<GuideShopBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(GuideShopBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	/**
	 * Takes only ctms_sharemoney_reach, with no token or goodsId, unlike setGuideRemind.
	 */
	public void setGuideUnRemind(String ctms_sharemoney_reach,final CirclesHttpCallBack<GuideShopBean> callBack){
		GuideSetUnRemindRequest request = new GuideSetUnRemindRequest(ctms_sharemoney_reach);
		HttpUtil.call(request, new CirclesHttpCallBack<GuideShopBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}
			@Override
			public void onSuccess(GuideShopBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	public void getTime(final CirclesHttpCallBack<List<GetTimeBean>> callBack){
		GetTimeRequest request = new GetTimeRequest();
		HttpUtil.call(request, new CirclesHttpCallBack<List<GetTimeBean>>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(List<GetTimeBean> response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	/**
	 * The categoty_id parameter name is kept as it is and passed on unchanged.
	 */
	public void getActivityShop(String ctms_sharemoney_reach,String token,String brand_type,String categoty_id,String pageno,final CirclesHttpCallBack<List<ActivityShopBean>> callBack){
		ActivityShopRequest request = new ActivityShopRequest(ctms_sharemoney_reach,token,brand_type,categoty_id,pageno);
		HttpUtil.call(request, new CirclesHttpCallBack<List<ActivityShopBean>>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(List<ActivityShopBean> response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	/**
	 * setRemind returns ShopRemindBean, but unRemind below returns only a Boolean.
	 */
	public void setRemind(String ctms_sharemoney_reach,String token,String goodsId,final CirclesHttpCallBack<ShopRemindBean> callBack){
		ShopRemindRequest request = new ShopRemindRequest(ctms_sharemoney_reach,token,goodsId);
		HttpUtil.call(request, new CirclesHttpCallBack<ShopRemindBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(ShopRemindBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	public void unRemind(String ctms_sharemoney_reach,String token,String goodsId,final CirclesHttpCallBack<Boolean> callBack){
		ShopUnRemindRequest request = new ShopUnRemindRequest(ctms_sharemoney_reach,token,goodsId);
		HttpUtil.call(request, new CirclesHttpCallBack<Boolean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(Boolean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	public void integralGoods(String ctms_sharemoney_reach,String token,String pageno,final CirclesHttpCallBack<IntegrationMallBean> callBack){
		IntegralGoodsRequest request = new IntegralGoodsRequest(ctms_sharemoney_reach,token,pageno);
		HttpUtil.call(request, new CirclesHttpCallBack<IntegrationMallBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(IntegrationMallBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	/**
	 * Uses the same MyOrderBean list type as orderList and fanOrderList. It adds brand_type and
	 * cat_id to the arguments.
	 */
	public void teamOrderList(String ctms_sharemoney_reach,String token,String brand_type,String status,String orderId,String cat_id,final CirclesHttpCallBack<List<MyOrderBean>> callBack){
		TeamOrderRequest request = new TeamOrderRequest(ctms_sharemoney_reach,token,brand_type,status,orderId,cat_id);
		HttpUtil.call(request, new CirclesHttpCallBack<List<MyOrderBean>>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(List<MyOrderBean> response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	public void integralDividend(String ctms_sharemoney_reach,String token,final CirclesHttpCallBack<IntegralDividendBean> callBack){
		IntegralDividendRequest request = new IntegralDividendRequest(ctms_sharemoney_reach,token);
		HttpUtil.call(request, new CirclesHttpCallBack<IntegralDividendBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(IntegralDividendBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	public void integralValidity(String ctms_sharemoney_reach,String token,final CirclesHttpCallBack<IntegralValidityPeriodBean> callBack){
		IntegralValidityRequest request = new IntegralValidityRequest(ctms_sharemoney_reach,token);
		HttpUtil.call(request, new CirclesHttpCallBack<IntegralValidityPeriodBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(IntegralValidityPeriodBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	public void getUserInfo(String ctms_sharemoney_reach,String token,final CirclesHttpCallBack<UserInfoBean> callBack){
		UserInfoRequest request = new UserInfoRequest(ctms_sharemoney_reach,token);
		HttpUtil.call(request, new CirclesHttpCallBack<UserInfoBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(UserInfoBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	/**
	 * Built with no arguments, so every call sends the same request.
	 */
	public void getUserAd(final CirclesHttpCallBack<UserAdBean> callBack){
		UserAdRequest request = new UserAdRequest();
		HttpUtil.call(request, new CirclesHttpCallBack<UserAdBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(UserAdBean response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

	/**
	 * The callback is typed Object, so the reply reaches the caller unparsed into any bean.
	 */
	public void shareMoney(String ctms_sharemoney_reach,String token,String goodsId,final CirclesHttpCallBack<Object> callBack){
		MallShareMoneyRequest request = new MallShareMoneyRequest(ctms_sharemoney_reach,token,goodsId);
		HttpUtil.call(request, new CirclesHttpCallBack<Object>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(Object response, String message) {
				callBack.onSuccess(response, message);
			}
		});
	}

}
