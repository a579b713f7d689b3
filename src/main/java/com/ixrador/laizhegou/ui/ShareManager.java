/*
 * Wraps server endpoints in one method each. Every method builds a request object from its
 * arguments and hands it to HttpUtil. It also passes a new anonymous relay callback that forwards
 * onFail's code and message, and onSuccess's response and message, to the caller's callback
 * unchanged. The relay's type argument is the only place the expected reply type is named, so
 * methods that send the same request class differ just in that type. Apart from getManager, no
 * method returns anything or touches shared state; results reach the caller only through the
 * callback.
 */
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

public class ShareManager {

	/**
	 * Holds the instance that getManager hands out. It is null until the first getManager call and
	 * is never reset afterwards.
	 */
	private static ShareManager mananger;

	/**
	 * Creates the instance on the first call and returns that same object on later calls.
	 * ShareManager declares no instance fields, so which instance a caller holds makes no
	 * difference to the requests it sends.
	 */
	public static ShareManager getManager() {
		if (mananger == null) {
			mananger = new ShareManager();
		}
		return mananger;
	}

	/**
	 * Sends ShareOrderRequest built from uid, token and page p, and relays the reply as a list of
	 * ShareOrderBean. shareMyList sends ShareMyOrderRequest with the same three arguments and the
	 * same reply type.
	 */
	public void shareList(String uid, String token, String p, final CirclesHttpCallBack<List<ShareOrderBean>> callback) {
		ShareOrderRequest request = new ShareOrderRequest(uid,token,p);
		// Passes true as the third argument to HttpUtil.call, as shareMyList does. Other methods
		// pass false or use the two-argument form, so copy the flag deliberately when adding a
		// method.
		HttpUtil.call(request, new CirclesHttpCallBack<List<ShareOrderBean>>() {

			@Override
			public void onFail(String code, String message) {
				// The relay forwards the server's code and message untouched. The caller's
				// callback is dereferenced only here and in onSuccess, so a null callback is not
				// caught when the request is sent and fails only when the relay is invoked.
				callback.onFail(code, message);
			}

			@Override
			public void onSuccess(List<ShareOrderBean> response, String message) {
				// The response goes over exactly as the relay received it. No null or empty-list
				// check happens here, so an empty page reaches the caller in whatever form
				// HttpUtil produced it.
				callback.onSuccess(response, message);
			}

		}, true);
	}

	/**
	 * Same arguments, flag and reply type as shareList; only the request class,
	 * ShareMyOrderRequest, differs.
	 */
	public void shareMyList(String uid, String token, String p, final CirclesHttpCallBack<List<ShareOrderBean>> callback) {
		ShareMyOrderRequest request = new ShareMyOrderRequest(uid,token,p);
		HttpUtil.call(request, new CirclesHttpCallBack<List<ShareOrderBean>>() {

			@Override
			public void onFail(String code, String message) {
				callback.onFail(code, message);
			}

			@Override
			public void onSuccess(List<ShareOrderBean> response, String message) {
				// Like every relay in this class, it adds no logic of its own. Any filtering or
				// paging of the list belongs to the caller.
				callback.onSuccess(response, message);
			}

		}, true);
	}

	/**
	 * The reply is an ArrayList of GoodsInfo from the base package, not a ui.bean type. catId is
	 * passed on unchanged.
	 */
	public void goodsRank(String uid,String p,String catId, final CirclesHttpCallBack<ArrayList<GoodsInfo>> callBack) {
		// GoodsRankRequest takes uid as its last argument, while this method takes it first, so
		// this call reorders the method's parameters. Keep that order when editing. The "" + prefix
		// leaves a non-null p unchanged, but a null p becomes the four-character string "null"
		// instead of staying null.
		GoodsRankRequest request = new GoodsRankRequest(""+p,catId,uid);
		// Uses the two-argument HttpUtil.call with no boolean flag, unlike shareList and
		// shareMyList which pass true.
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
	 * Both the parameter and the relay use the raw CirclesHttpCallBack type, so the success
	 * response arrives as a plain Object. Any cast the caller makes on it is unchecked.
	 */
	public void praise(String uid,String token,String type,String share_id,String comment_id,final CirclesHttpCallBack callBack) {
		// type, share_id and comment_id follow uid and token in this order. The constructor takes
		// five Strings, so swapping two of them still compiles.
		ShareDingRequest request = new ShareDingRequest(uid,token,type,share_id,comment_id);
		// Passes false as the flag, the same value searchStoreList and searchShopGoods use.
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
	 * Takes only shareId, with no uid, and parses the reply as OrderDetailBean,
	 * the same type the order screens use.
	 */
	public void shareDetail(String shareId, final CirclesHttpCallBack<OrderDetailBean> callBack) {
		// shareId goes into the request as given. A null id is not rejected here and reaches
		// ShareDetailRequest as null.
		ShareDetailRequest request = new ShareDetailRequest(shareId);
		// Uses the two-argument call, with no flag.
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
	 * Like praise and publish, it takes a raw callback, so the caller receives the success
	 * response untyped.
	 */
	public void comment(String uid,String token,String share_id,String comment, final CirclesHttpCallBack callBack) {
		// share_id comes before the comment text. Both are Strings, so the compiler will not catch
		// them being swapped.
		ShareCommentRequest request = new ShareCommentRequest(uid,token,share_id,comment);
		// Uses the two-argument call, while praise, which also works on a share, passes false.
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
	 * ImgUploadRequest carries only uid and token. The image files travel as the separate files
	 * argument to HttpUtil.zipPhotoUpFile, not inside the request.
	 */
	public void upPic(String uid,String token,List<File> files,final CirclesHttpCallBack<UpPicsResponse> callBack){
		ImgUploadRequest imgUploadRequest = new ImgUploadRequest(uid,token);
		// The only method here that goes through zipPhotoUpFile instead of call. It passes the
		// list as received, so an empty or null list is not filtered out first. Two flags follow
		// the relay: true, then false.
		HttpUtil.zipPhotoUpFile(imgUploadRequest, files, new CirclesHttpCallBack<UpPicsResponse>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code,message);
			}

			@Override
			public void onSuccess(UpPicsResponse response, String message) {
				// The success value is typed as UpPicsResponse, from the response package.
				callBack.onSuccess(response,message);
			}
		},true,false);
	}

	/**
	 * comment is the text being published. Inside the relays, message is the onFail and onSuccess
	 * parameter and always means the server's message.
	 */
	public void publish(String uid,String token,String comment,String orderid,String rel_img_url,final CirclesHttpCallBack callBack){
		// Takes the image reference as the single String rel_img_url and uploads nothing itself.
		// upPic is the separate upload call, and this method does not use its UpPicsResponse.
		PublishShareRequest publishShareRequest = new PublishShareRequest(uid,token,comment,orderid,rel_img_url);
		// Uses the two-argument call, with no flag.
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
	 * The token argument is passed straight into ShareItemSelectRequest; the reply is a list of
	 * OrderItemSelectResponse.
	 */
	public void itemSelect(String uid,String token,final CirclesHttpCallBack<List<OrderItemSelectResponse>> callBack){
		ShareItemSelectRequest itemSelectRequest = new ShareItemSelectRequest(uid,token);
		// The reply type is a List of OrderItemSelectResponse; HttpUtil.call is used without a
		// flag.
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
	 * Pages with p and filters with order_type and status, all passed as given. The same List of
	 * MyOrderBean reply type is shared with fanOrderList and teamOrderList.
	 */
	public void orderList(String uid,String token,String p,String order_type,String status,final CirclesHttpCallBack<List<MyOrderBean>> callBack){
		// Argument order is uid, token, p, order_type, status. getMallOrders puts status before p,
		// so check the order when moving code between the two.
		MyOrderRequest request = new MyOrderRequest(uid,token,p,order_type,status);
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
	 * Takes the same arguments as orderList, in the same order; only the request class,
	 * FansOrderRequest, differs.
	 */
	public void fanOrderList(String uid,String token,String p,String order_type,String status,final CirclesHttpCallBack<List<MyOrderBean>> callBack){
		// Mirrors orderList line for line, so a change to the argument list of one usually needs
		// the same change in the other.
		FansOrderRequest request = new FansOrderRequest(uid,token,p,order_type,status);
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
	 * accountRecord0, 1, 2 and 3 build identical AccountRecordRequest objects from p, uid, token
	 * and type, in that order, with p first, unlike most methods here. They differ only in the
	 * element type the relay declares. The digit in the name does not set type; the caller passes
	 * type separately.
	 */
	public void accountRecord0(String p,String uid,String token,String type,final CirclesHttpCallBack<List<AccountDetailBean>> callBack){
		AccountRecordRequest request = new AccountRecordRequest(p,uid,token,type);
		// Here the element type is AccountDetailBean.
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
	 * Declared before accountRecord1 in this class; it relays a list of CreditDetailBean.
	 */
	public void accountRecord2(String p,String uid,String token,String type,final CirclesHttpCallBack<List<CreditDetailBean>> callBack){
		AccountRecordRequest request = new AccountRecordRequest(p,uid,token,type);
		// Element type CreditDetailBean; the request is built exactly as in accountRecord0.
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
	 * Relays a list of FenxiaoDetailBean from the same AccountRecordRequest as its siblings.
	 */
	public void accountRecord1(String p,String uid,String token,String type,final CirclesHttpCallBack<List<FenxiaoDetailBean>> callBack){
		AccountRecordRequest request = new AccountRecordRequest(p,uid,token,type);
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
	 * Relays a list of TixianDetailBean; the request is built exactly as in accountRecord0.
	 */
	public void accountRecord3(String p,String uid,String token,String type,final CirclesHttpCallBack<List<TixianDetailBean>> callBack){
		AccountRecordRequest request = new AccountRecordRequest(p,uid,token,type);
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
	 * Sends uid and token only. The reply is a single AgenIndexResponse from the response package
	 * rather than a bean type.
	 */
	public void agentIndex(String uid,String token,final CirclesHttpCallBack<AgenIndexResponse> callBack){
		AgenIndexRequest request = new AgenIndexRequest(uid,token);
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
	 * type is a String here, handed to RedPacketRequest unchanged.
	 */
	public void redPacket(String uid,String token,String type,final CirclesHttpCallBack<List<RedPacketResponse>> callBack) {
		RedPacketRequest request = new RedPacketRequest(uid,token,type);
		// Uses the two-argument call. The reply is a List of RedPacketResponse from the response
		// package.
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
	public void getFans(String uid,String keyword, String level, String p, final CirclesHttpCallBack<FansBean> callBack){
		// keyword, level and p are passed to MyFansRequest as Strings, unchanged; the reply is a
		// single FansBean, not a list.
		MyFansRequest request = new MyFansRequest(uid,keyword,level,p);
		HttpUtil.call(request, new CirclesHttpCallBack<FansBean>() {
					@Override
					public void onFail(String code, String message) {
						// Sends uid without a token, unlike getAccountDetails and most other
						// account calls here.
						callBack.onFail(code,message);
					}
					@Override
					public void onSuccess(FansBean response, String message) {
						callBack.onSuccess(response,message);
					}
		});

	}
	//收支明细
	public void getAccountDetails(String uid,String token, int p, int type,final CirclesHttpCallBack<AccountDetailsBean> callBack){
		// p and type are ints here, unlike the String arguments elsewhere in this class, and go
		// into AccountDetailsRequest unchanged.
		AccountDetailsRequest request = new AccountDetailsRequest(uid,token,p, type);
		// The relay names AccountDetailsBean as the single result object.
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
	public void getAccountRecord(String uid,String token, int p, int type, final CirclesHttpCallBack<List<AccountRecordBean>> callBack){
		// Builds exactly the same AccountDetailsRequest as getAccountDetails from the same
		// arguments. The only difference is that this method parses the reply as a list of
		// AccountRecordBean, not a single AccountDetailsBean. Unlike accountRecord0 to 3, p and
		// type are ints here.
		AccountDetailsRequest request = new AccountDetailsRequest(uid,token,p, type);
		// Because this request equals the one getAccountDetails sends, two screens calling both
		// with the same arguments send the same request twice.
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
	public void getOfflineOrders(String uid,String token,String keywords,String p,String page_size,final CirclesHttpCallBack<OfflineBean> callBack){
		// keywords, p and page_size are all passed as Strings; the reply is one OfflineBean.
		OfflineOrdersRequest request = new OfflineOrdersRequest(uid,token, keywords, p,page_size);
		// page_size travels as a String, so the caller formats it. Nothing here sets a default
		// when it is null or empty.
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
	public void getOfflineDetail(String order_sn,final CirclesHttpCallBack<OffineDetailBean> callBack){
		// Takes only order_sn, with no token, and parses into OffineDetailBean, whose name is
		// spelled that way.
		OfflineDetailRequest request = new OfflineDetailRequest(order_sn);
		// The whole lookup depends on order_sn; an empty or null value is passed on as is.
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
	public void getMallOrders(String uid,String token, String status, String p, final CirclesHttpCallBack<List<MallRecordBean>> callBack){
		// Argument order here is uid, token, status, p. Status comes before the page number, the
		// reverse of orderList.
		MallOrdersRequest request = new MallOrdersRequest(uid,token,status,p);
		HttpUtil.call(request, new CirclesHttpCallBack<List<MallRecordBean>>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code,message);
			}

			@Override
			public void onSuccess(List<MallRecordBean> response, String message) {
				// The list reaches the caller unchanged, with the same element type that
				// confirmReceipt's reply uses.
				callBack.onSuccess(response,message);
			}
		});
	}

	//帮助中心
	public void getHelpCenter(String pid,final CirclesHttpCallBack<HelpCenterBean> callBack){
		// getHelpCenter takes only pid; getHelpDetail below takes no arguments
		// at all and returns a list.
		HelpCenterRequest request = new HelpCenterRequest(pid);
		// pid goes into HelpCenterRequest unchanged, and the reply is one HelpCenterBean.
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

	public void getHelpDetail(final CirclesHttpCallBack<List<HelpDetailBean>> callBack){
		// HelpDetailRequest is built with its no-argument constructor, so nothing from the caller
		// shapes the request.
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

	public void getIncomeStatement(String uid,String token,final CirclesHttpCallBack<IncomeStatementBean> callBack){
		// Sends uid and token and relays one IncomeStatementBean.
		IncomeStatementRequest request = new IncomeStatementRequest(uid,token);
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

	public void getIntegralCell(String uid,final CirclesHttpCallBack<IntegralCellBean> callBack){
		// Sends uid alone, with no token, and relays one IntegralCellBean.
		IntegralCellRequest request = new IntegralCellRequest(uid);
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

	public void getAddressList(String uid,String token,final CirclesHttpCallBack<List<AddrListBean>> callBack){

		// Sends uid and token; the reply is a list of AddrListBean.
		AddressListRequest request = new AddressListRequest(uid,token);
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
	 * Both adding and editing go through this one request, keyed by id. ison is passed as a
	 * String, unchanged.
	 */
	public void modifyAddress(String uid,String token, String id, String phone, String username, String address, String ison, final CirclesHttpCallBack<AddAddressBean> callBack){
		// Seven Strings go to ModifyAddressRequest in the order uid, token, id, phone, username,
		// address, ison. phone comes before username, so check the order, since a swap still
		// compiles.
		ModifyAddressRequest request = new ModifyAddressRequest(uid,token,id,phone,username,address,ison);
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

	public void defaultAddr(String uid,String token,String id, final CirclesHttpCallBack<Boolean> callBack){
		// Sends the address id together with uid and token. The reply is typed Boolean, so the
		// caller gets a boxed value that may be null.
		DefaultAddrRequest request = new DefaultAddrRequest(uid,token,id);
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

	public void deleteAddr(String uid,String token,String id, final CirclesHttpCallBack<Boolean> callBack){
		// Same argument shape and Boolean reply type as defaultAddr; only the request class
		// differs.
		DeleteAddrRequest request = new DeleteAddrRequest(uid,token,id);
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

	public void mallDetail(String uid,String token,String order_id,final CirclesHttpCallBack<MallDetailBean> callBack){
		// Sends uid, token and order_id and relays one MallDetailBean.
		MallDetailRequest request = new MallDetailRequest(uid,token,order_id);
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

	public void queryLogistics(String uid,String token,String order_id,final CirclesHttpCallBack<LogisticsBean> callBack){
		// Takes the same three arguments as mallDetail, in the same order, but relays a
		// LogisticsBean.
		LogisticsRequest request = new LogisticsRequest(uid,token,order_id);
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
	 * longitude, latitude and keyword are Strings and are passed through as given; nothing here
	 * checks or converts them.
	 */
	public void queryStoreList(String longitude,String latitude,String keyword,String p,String page_size,final CirclesHttpCallBack<StoreListBean> callBack){
		// Argument order is longitude, latitude, keyword. searchStoreList puts keyword first, so
		// the two calls cannot share an argument list as written.
		StoreListRequest request = new StoreListRequest(longitude,latitude,keyword,p,page_size);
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

	public void searchStoreList(String keyword,String longitude,String latitude,String p,String page_size,final CirclesHttpCallBack<List<SearchStoreBean>> callBack){
		// keyword comes first, then the coordinates, p and page_size. The call passes false as the
		// flag and relays a list of SearchStoreBean rather than the single StoreListBean of
		// queryStoreList.
		SearchStoreRequest request = new SearchStoreRequest(keyword,longitude,latitude,p,page_size);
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
	 * Takes only storeid and parses into StoreDetailsBean.
	 */
	public void queryStoreDetail(String storeid,final CirclesHttpCallBack<StoreDetailsBean> callBack){
		// storeid goes in unchanged, with no uid or token.
		StoreDetailsRequest request = new StoreDetailsRequest(storeid);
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

	public void storePayInit(String uid,String token,String storeid,final CirclesHttpCallBack<StorePayInitBean> callBack){
		// Sends uid, token and storeid and relays a StorePayInitBean, built from the same storeid
		// that storePayAli and storePayWX take later.
		StorePayInitRequest request = new StorePayInitRequest(uid,token,storeid);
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

	public void storePayAli(String token,String uid,String tamount,String storeid,String paytype,final CirclesHttpCallBack<SorderPayBean> callBack){
		// token comes before uid here, the reverse of storePayInit. storePayWX builds the same
		// StorePayRequest from the same five Strings, and nothing here checks paytype against the
		// reply type the caller chose.
		StorePayRequest request = new StorePayRequest(token,uid,tamount,storeid,paytype);
		HttpUtil.call(request, new CirclesHttpCallBack<SorderPayBean>() {
			@Override
			public void onFail(String code, String message) {
				callBack.onFail(code, message);
			}

			@Override
			public void onSuccess(SorderPayBean response, String message) {
				// The payment reply goes to the caller typed as SorderPayBean, the same type
				// sorderPay and mallPay use.
				callBack.onSuccess(response, message);
			}
		});
	}

	public void storePayWX(String token,String uid,String tamount,String storeid,String paytype,final CirclesHttpCallBack<SorderWXPayBean> callBack){
		// Identical request to storePayAli; the relay declares SorderWXPayBean instead.
		StorePayRequest request = new StorePayRequest(token,uid,tamount,storeid,paytype);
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

	public void queryShopHome(final CirclesHttpCallBack<ShopHomeBean> callBack){
		// ShopHomeRequest is built with no arguments, so the request carries no uid or token.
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

	public void queryShopGoods(String cat_id,String page_size,String uid,String p,String sort,final CirclesHttpCallBack<ShopGoodsBean> callBack){
		// Argument order is cat_id, page_size, uid, p, sort. uid sits in the middle here, unlike
		// most methods, where it comes first.
		ShopGoodsRequest request = new ShopGoodsRequest(cat_id,page_size,uid,p,sort);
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

	public void queryGoodsDetails(String token,String uid,String goods_id,final CirclesHttpCallBack<GoodsDetailsBean> callBack){
		// token comes before uid, as in the pay methods. goods_id is passed unchanged.
		GoodsDetailsRequest request = new GoodsDetailsRequest(token,uid,goods_id);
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
	 * Passes false to HttpUtil.call, like searchStoreList. p is a String passed on
	 * unchanged.
	 */
	public void searchShopGoods(String keywords,String page_size,String p,String sort,final CirclesHttpCallBack<SearchGoodsBean> callBack){
		// No uid or token is sent. keywords, page_size, p and sort go in that order.
		SearchGoodsRequest request = new SearchGoodsRequest(keywords,page_size,p,sort);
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

	public void goodsPayInit(String uid,String token,String pro_data, final CirclesHttpCallBack<GoodsPayInitBean> callBack){
		// pro_data is passed as one String. Any structure inside it is built by the caller, not
		// here.
		GoodsPayInitRequest request = new GoodsPayInitRequest(uid,token,pro_data);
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
	 * is_dikou and num go to GoodChangeNumRequest in this order, after id.
	 */
	public void changeNum(String uid,String token,String id,String is_dikou,String num,final CirclesHttpCallBack<ChangeNumBean> callBack){
		// Relays a ChangeNumBean. num is a String, so no numeric range check happens here.
		GoodChangeNumRequest request = new GoodChangeNumRequest(uid,token,id,is_dikou,num);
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

	public void sorderPay(String token,String uid,String pro_data,String org_order_id,String pay_type,final CirclesHttpCallBack<SorderPayBean> callBack){
		// sorderPay, sorderWXPay and sorderPayZero send the same SorderPayRequest from token, uid,
		// pro_data, org_order_id and pay_type. They differ only in the reply type: SorderPayBean,
		// SorderWXPayBean or PayByZero.
		SorderPayRequest request = new SorderPayRequest(token,uid,pro_data,org_order_id,pay_type);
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

	public void sorderWXPay(String token,String uid,String pro_data,String org_order_id,String pay_type,final CirclesHttpCallBack<SorderWXPayBean> callBack){
		// Same request as sorderPay; the relay declares SorderWXPayBean.
		SorderPayRequest request = new SorderPayRequest(token,uid,pro_data,org_order_id,pay_type);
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

	public void sorderPayZero(String token,String uid,String pro_data,String org_order_id,String pay_type,final CirclesHttpCallBack<PayByZero> callBack){
		// Same request again; the relay declares PayByZero. Nothing here checks that pay_type fits
		// that reply type.
		SorderPayRequest request = new SorderPayRequest(token,uid,pro_data,org_order_id,pay_type);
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

	public void getMsgInit(String uid,String token,final CirclesHttpCallBack<MsgInitBean> callBack){
		// Sends uid and token and relays one MsgInitBean.
		MsgInitRequest request = new MsgInitRequest(uid,token);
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

	public void readMsg(String uid,String token,String type,final CirclesHttpCallBack<Boolean> callBack){
		// type goes to ReadMsgRequest after uid and token, and the reply is typed Boolean.
		ReadMsgRequest request = new ReadMsgRequest(uid,token,type);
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

	public void getMsgList(String uid,String token,String p,String page_size,String type,final CirclesHttpCallBack<List<MsgListBean>> callBack){
		// Argument order is uid, token, p, page_size, type, all passed as Strings.
		MsgListRequest request = new MsgListRequest(uid,token,p,page_size,type);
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

	public void getMsgDetail(String uid,String token,String message_id,final CirclesHttpCallBack<MessageDetailBean> callBack){
		// message_id is passed unchanged and the reply is one MessageDetailBean. The relay's own
		// message parameter is the server message, not this id.
		MsgDetailRequest request = new MsgDetailRequest(uid,token,message_id);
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

	public void mallPay(String token,String uid,String order_id,String pay_type,final CirclesHttpCallBack<SorderPayBean> callBack){
		// Like the sorder methods, it takes token before uid, but sends order_id in place of
		// pro_data and org_order_id. mallWXPay builds the same MallPayRequest.
		MallPayRequest request = new MallPayRequest(token,uid,order_id,pay_type);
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

	public void mallWXPay(String token,String uid,String order_id,String pay_type,final CirclesHttpCallBack<SorderWXPayBean> callBack){
		// Same MallPayRequest as mallPay; only the relay's type, SorderWXPayBean, differs.
		MallPayRequest request = new MallPayRequest(token,uid,order_id,pay_type);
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
	 * type is sent along with order_id; the result is a Boolean.
	 */
	public void cancelOrder(String uid,String token,String type,String order_id,final CirclesHttpCallBack<Boolean> callBack){
		// Argument order is uid, token, type, order_id, matching the constructor call exactly.
		CancelOrdersRequest request = new CancelOrdersRequest(uid,token,type,order_id);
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

	public void confirmReceipt(String uid,String token,String order_id,final CirclesHttpCallBack<List<MallRecordBean>> callBack){
		// Sends uid, token and order_id. The reply is typed as a list of MallRecordBean, the type
		// getMallOrders uses, rather than the Boolean used by cancelOrder.
		ConfirmReceiptRequest request = new ConfirmReceiptRequest(uid,token,order_id);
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

	public void initRefund(String uid,String token,String order_id,final CirclesHttpCallBack<InitRefundBean> callBack){
		// Sends the same three arguments as confirmReceipt and relays one InitRefundBean.
		InitRefundRequest request = new InitRefundRequest(uid,token,order_id);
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
	 * reason and way are passed on as Strings after order_id.
	 */
	public void applyRefund(String uid,String token,String order_id,String reason,String way,final CirclesHttpCallBack<Boolean> callBack){
		// Five Strings in the order uid, token, order_id, reason, way. The reply is typed Boolean.
		ApplyRefundRequest request = new ApplyRefundRequest(uid,token,order_id,reason,way);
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
	 * Takes only uid and parses the whole cart into one ShopCarBean.
	 */
	public void queryShopCarList(String uid,final CirclesHttpCallBack<ShopCarBean> callBack){
		// uid alone is sent, with no token, like the other cart methods here.
		ShopCarListRequest request = new ShopCarListRequest(uid);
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

	public void addShopCar(String uid,String goods_num,String goods_id,final CirclesHttpCallBack<AddShopCarBean> callBack){
		// Argument order is uid, goods_num, goods_id, with no token. goods_num comes before
		// goods_id, so check the order, since a swap still compiles.
		AddShopCarRequest request = new AddShopCarRequest(uid,goods_num,goods_id);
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
	 * goods_num is a String handed to EditShopCarRequest unchanged; no range check happens here.
	 */
	public void editShopCar(String uid,String goods_num,String goods_id,String car_type,final CirclesHttpCallBack<EditShopCarBean> callBack){
		// car_type is added after goods_id. Otherwise the arguments follow addShopCar's order.
		EditShopCarRequest request = new EditShopCarRequest(uid,goods_num,goods_id,car_type);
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
	 * Takes only uid and goods_id, with no token.
	 */
	public void delShopCar(String uid,String goods_id,final CirclesHttpCallBack<DelShopCarBean> callBack){
		// The reply is a DelShopCarBean, not a Boolean like the address delete call.
		DelShopCarRequest request = new DelShopCarRequest(uid,goods_id);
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
	 * reply differs. The arguments come in the same order as sorderPay's: token, uid, pro_data,
	 * org_order_id, pay_type.
	 */
	public void payShopCarAli(String token,String uid,String pro_data,String org_order_id,String pay_type,final CirclesHttpCallBack<SorderPayBean> callBack){
		// The five Strings go to PayShopCarRequest unchanged, and the reply is typed
		// SorderPayBean.
		PayShopCarRequest request = new PayShopCarRequest(token,uid,pro_data,org_order_id,pay_type);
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

	public void payShopCarWX(String token,String uid,String pro_data,String org_order_id,String pay_type,final CirclesHttpCallBack<SorderWXPayBean> callBack){
		// Same request as payShopCarAli; the relay declares SorderWXPayBean.
		PayShopCarRequest request = new PayShopCarRequest(token,uid,pro_data,org_order_id,pay_type);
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

	public void getGuideTime(final CirclesHttpCallBack<List<GuideTimeBean>> callBack){
		// GetGuideTimeRequest takes no arguments; the reply is a list of GuideTimeBean.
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

	public void getGuideShop(String uid,String p,String hour,final CirclesHttpCallBack<GuideShopBean> callBack){
		// hour is a String passed after uid and p, so any formatting of the hour happens in the
		// caller.
		GuideShopRequest request = new GuideShopRequest(uid,p,hour);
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

	public void setGuideRemind(String uid,String num_iid,String json_data,String remind_time,final CirclesHttpCallBack<GuideShopBean> callBack){
		// json_data is one String that the caller prepares. The reply uses GuideShopBean, the same
		// type getGuideShop and setGuideUnRemind relay.
		GuideSetRemindRequest request = new GuideSetRemindRequest(uid,num_iid,json_data,remind_time);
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
	 * Takes only remind_id, with no uid or num_iid, unlike setGuideRemind.
	 */
	public void setGuideUnRemind(String remind_id,final CirclesHttpCallBack<GuideShopBean> callBack){
		// remind_id is passed alone and the relay declares GuideShopBean.
		GuideSetUnRemindRequest request = new GuideSetUnRemindRequest(remind_id);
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
		// GetTimeRequest takes no arguments; the reply is a list of GetTimeBean.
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
	 * time, p and page_size are Strings, passed on to ActivityShopRequest unchanged.
	 */
	public void getActivityShop(String uid,String token,String time,String p,String page_size,final CirclesHttpCallBack<List<ActivityShopBean>> callBack){
		// Sends uid and token plus the time slot and paging Strings, and relays a list of
		// ActivityShopBean.
		ActivityShopRequest request = new ActivityShopRequest(uid,token,time,p,page_size);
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

	public void setRemind(String uid,String token,String id,final CirclesHttpCallBack<ShopRemindBean> callBack){
		// setRemind and unRemind take the same uid, token and id. setRemind relays a
		// ShopRemindBean, while unRemind's reply is a Boolean.
		ShopRemindRequest request = new ShopRemindRequest(uid,token,id);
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

	public void unRemind(String uid,String token,String id,final CirclesHttpCallBack<Boolean> callBack){
		// Same arguments as setRemind; only the request class and the Boolean reply type differ.
		ShopUnRemindRequest request = new ShopUnRemindRequest(uid,token,id);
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

	public void integralGoods(String page_size,String p,String sort,final CirclesHttpCallBack<IntegrationMallBean> callBack){
		// No uid or token is sent. page_size comes first, then p and sort.
		IntegralGoodsRequest request = new IntegralGoodsRequest(page_size,p,sort);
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
	 * Uses the same MyOrderBean list type as orderList and fanOrderList. It takes no token, and
	 * adds year and month to the arguments.
	 */
	public void teamOrderList(String uid,String order_type,String status,String year,String month,String p,final CirclesHttpCallBack<List<MyOrderBean>> callBack){
		// Argument order is uid, order_type, status, year, month, p. The page number comes last
		// here, unlike orderList.
		TeamOrderRequest request = new TeamOrderRequest(uid,order_type,status,year,month,p);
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

	public void integralDividend(String uid,String token,final CirclesHttpCallBack<IntegralDividendBean> callBack){
		// Sends uid and token and relays one IntegralDividendBean.
		IntegralDividendRequest request = new IntegralDividendRequest(uid,token);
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

	public void integralValidity(String uid,String token,final CirclesHttpCallBack<IntegralValidityPeriodBean> callBack){
		// Same two arguments as integralDividend; the reply is an IntegralValidityPeriodBean.
		IntegralValidityRequest request = new IntegralValidityRequest(uid,token);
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

	public void getUserInfo(String uid,String token,final CirclesHttpCallBack<UserInfoBean> callBack){
		// Sends uid and token and relays one UserInfoBean.
		UserInfoRequest request = new UserInfoRequest(uid,token);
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

	public void getUserAd(final CirclesHttpCallBack<UserAdBean> callBack){
		// UserAdRequest takes no arguments; the reply is one UserAdBean.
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

	public void shareMoney(String goods_id,String uid,String token,final CirclesHttpCallBack<Object> callBack){
		// goods_id comes first, before uid and token. The callback is declared with Object as its
		// type argument rather than as a raw type, so the response reaches the caller as an Object
		// without an unchecked-type warning.
		MallShareMoneyRequest request = new MallShareMoneyRequest(goods_id,uid,token);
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
