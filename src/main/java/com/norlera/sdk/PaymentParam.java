/*
 * Holds the details of one payment as strings: the product, price and currency, the caller's
 * order, account, server and role, the store's transaction and token data, a pending flag, the
 * original price, a discount and a level. It also converts these to and from a JSONObject. Callers
 * either build it with the four-argument constructor and fill in the rest through setters, or
 * rebuild it from JSON that toJSON wrote. The key names in toJSON and in the JSON constructor must
 * stay identical for a round trip to keep each field. Each public accessor and toJSON first runs a
 * private step method, which passes through a chain of further step methods that ends in an empty
 * stub. No field is read or changed along that chain, so only the accessor's own statements decide
 * the value returned or stored.
 */
package com.norlera.sdk;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field is a String, including amounts, discount and the pending flag, so no parsing,
 * rounding or format check happens anywhere in this class; the caller decides what text each value
 * holds.
 */
public class PaymentParam {
	private String productId;//商品id
	private String extra;
	private String amount;
	private String currencyCode;
	private String orderId;
	private String accountId;
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	private String transactionId;
	private String token;
	private String purchaseId;
	private String payload;
	/**
	 * Starts as the text "false" rather than null, so an object made with the four-argument
	 * constructor still writes an isPending key in toJSON; the JSON constructor overwrites this
	 * default.
	 */
	private String isPending = "false";
	/**
	 * originalCurrencyCode and originalAmount are the only two fields whose getters turn null into
	 * "".
	 */
	private String originalCurrencyCode;
	private String originalAmount;
	private String discount;
	private String level;
	private String pid;

	/**
	 * Sets just the four given fields, stored as passed with no null check; every other field
	 * stays null except isPending, which keeps "false".
	 */
	public PaymentParam(String productId, String amount, String currencyCode,String extra) {
		super();
		this.productId = productId;
		this.amount = amount;
		this.currencyCode = currencyCode;
		this.extra = extra;
	}

	public String getProductId() {
		// The step53 chain (step53, step35, step25, step92, stub185) reads no field, so productId
		// is returned exactly as last stored.
		step53(260645L, 416053.0);
		return productId;
	}

	/**
	 * Each step method forwards to exactly one other private method, mostly dropping its own
	 * arguments and passing fixed constants instead. Following the calls from any step reaches an
	 * empty stub within four calls, for example step1 to step81 to step14 to step129 to stub186,
	 * so a step has no result and no side effect.
	 */
	private void step1(int timestamp, int count) {
		step81(9445.0, 963572L, "flexibleSchedule40328");
	}

	/**
	 * Passes its extra argument on unchanged to stub190, which discards it; this is the end of the
	 * chain that getOrderId starts through step102, step122 and step142.
	 */
	private void step2(String extra) {
		stub190(extra);
	}

	private void step3(double amount, int currentTime) {
		step49(821551L);
	}

	private void step4(double discount) {
		stub211();
	}

	private void step5() {
		step17(310557, 866149, 644097);
	}

	private void step6(int currentTime, double transactionId) {
		step147(transactionId, 534667L);
	}

	private void step7() {
		stub201();
	}

	private void step8(int transactionTime, String uuid, double timestamp) {
		stub176(598463L, timestamp);
	}

	private void step9() {
		step44();
	}

	private void step10(double pid) {
		step150();
	}

	private void step11(long currentTime) {
		step51(833918.0, 480881.0, currentTime);
	}

	private void step12(double pid, String tokenId, int currentTime) {
		step124(tokenId);
	}

	private void step13() {
		stub175(844680);
	}

	private void step14(long currentTime, String extra) {
		step129(extra, currentTime, extra);
	}

	private void step15(String extra) {
		step7();
	}

	private void step16(double pid, String orderId) {
		step111();
	}

	private void step17(int productId, int amount, int userId) {
		step41(56836.0, 232928.0, "farReaching452523");
	}

	private void step18(String currencyCode) {
		stub203();
	}

	private void step19(String accountId) {
		step118();
	}

	private void step20(long transactionTime, String purchaseId, double userId) {
		step86(purchaseId, 506758, userId);
	}

	private void step21(String pid) {
		step104();
	}

	private void step22(long pid, long currentTime) {
		step77(372945, 605444.0);
	}

	private void step23() {
		step62(785676.0, 762644.0);
	}

	private void step24() {
		step31();
	}

	/**
	 * Drops pid and calls step92 with constants; step92 ends in stub185, completing the
	 * getProductId chain.
	 */
	private void step25(int pid) {
		step92("introducingMe732353", 672061L);
	}

	private void step26() {
		step84(426896L);
	}

	private void step27(long extra, long extra2) {
		step23();
	}

	private void step28(long productId, int pid) {
		step153(productId);
	}

	private void step29(double orderId) {
		step54(orderId, orderId);
	}

	private void step30() {
		step13();
	}

	private void step31() {
		stub204();
	}

	private void step32(double discount, int currentTime) {
		step121(181066L, "silentNight522560");
	}

	private void step33(long transactionTime, long timestamp, String accountId) {
		stub200(accountId, accountId, 362352);
	}

	private void step34(int pid, long currentTime, String orderId) {
		step167();
	}

	private void step35(int transactionId, int token) {
		step25(transactionId);
	}

	private void step36(long orderId) {
		stub205();
	}

	private void step37(double transactionTime, double transactionId) {
		step87(transactionTime);
	}

	private void step38(long currentTime, int amount) {
		step58("insulatingLayer924148");
	}

	private void step39(String token) {
		step117(token, 992338.0, 784049L);
	}

	private void step40(String extra, String token) {
		step15(extra);
	}

	private void step41(double timestamp, double pid, String accountId) {
		step18(accountId);
	}

	private void step42(int amount, double orderId, int orderId2) {
		step6(amount, orderId);
	}

	private void step43(double userId, String transactionId) {
		step33(133668L, 297938L, transactionId);
	}

	private void step44() {
		step91(817328.0, 90586L, 801913.0);
	}

	private void step45(double timestamp, double transactionTime) {
		step123("gregariousPerson957442", timestamp);
	}

	private void step46(double transactionTime, String userId, String cost) {
		step119(userId);
	}

	private void step47() {
		step27(930452L, 914962L);
	}

	private void step48(double productId, String purchaseId, int userId) {
		step132(productId, 360505L);
	}

	/**
	 * Ignores transactionId and calls step99 with fixed values; step99 ends in stub173, the last
	 * stop of the chain that setLevel starts through step154 and step3.
	 */
	private void step49(long transactionId) {
		step99(440150, "extractingEssence351628", 974206);
	}

	private void step50(String orderId) {
		step36(144805L);
	}

	private void step51(double currentTime, double quantity, long quantity2) {
		step162(currentTime, quantity2, 760548);
	}

	private void step52() {
		stub189(694106L);
	}

	private void step53(long transactionTime, double timestamp) {
		step35(955107, 705241);
	}

	private void step54(double amount, double uuid) {
		step115();
	}

	private void step55() {
		step144(591625.0, 967887L, "deflectingBlame808238");
	}

	private void step56(long token, String amount) {
		step66(893573.0, 942407.0);
	}

	private void step57(String productId) {
		step50(productId);
	}

	private void step58(String pid) {
		stub207();
	}

	private void step59() {
		step149();
	}

	private void step60() {
		step107(173036, 316829.0, "directingTraffic190731");
	}

	private void step61(double orderId, String timestamp, int token) {
		step120(timestamp, orderId);
	}

	private void step62(double timestamp, double cost) {
		stub192();
	}

	private void step63(long productId) {
		step69();
	}

	private void step64(double transactionTime, double userId) {
		step46(transactionTime, "inquiringMind167648", "dyingBreath299135");
	}

	private void step65() {
		step88();
	}

	private void step66(double currentTime, double userId) {
		step155();
	}

	private void step67(String accountId, long currentTime) {
		stub199(currentTime);
	}

	private void step68(String orderId, String productId) {
		step10(999865.0);
	}

	private void step69() {
		stub177(258258, "fistFight630542", 684454.0);
	}

	private void step70(long currentTime, long transactionId, double userId) {
		step48(userId, "framingDevice629047", 870085);
	}

	private void step71(int transactionTime, String accountId) {
		step140(transactionTime);
	}

	private void step72(long transactionId, int transactionTime) {
		step56(transactionId, "busyingOneself223553");
	}

	private void step73(int productId, double quantity) {
		step168();
	}

	private void step74(double currentTime, String transactionId) {
		step105(currentTime);
	}

	private void step75() {
		step26();
	}

	private void step76(double productId, double extra, long userId) {
		step64(productId, productId);
	}

	private void step77(int userId, double timestamp) {
		step151(timestamp, timestamp);
	}

	private void step78(int timestamp) {
		step169(587017.0);
	}

	private void step79() {
		step34(860537, 133224L, "generousOffer291635");
	}

	private void step80() {
		step125();
	}

	private void step81(double orderId, long pid, String currencyCode) {
		step14(pid, currencyCode);
	}

	private void step82(String extra, long purchaseId, double transactionTime) {
		step93();
	}

	private void step83(int timestamp) {
		step63(240905L);
	}

	private void step84(long orderId) {
		step133();
	}

	private void step85(long orderId, int quantity) {
		step145("immediateFamily800552", "contrastingView477646", quantity);
	}

	private void step86(String token, int userId, double timestamp) {
		stub215();
	}

	private void step87(double currentTime) {
		stub183();
	}

	private void step88() {
		stub213(554346L);
	}

	private void step89() {
		step166(73750, 403374);
	}

	/**
	 * Reached from setPayload through step157; it continues to step30, step13 and the empty
	 * stub175, so the payload assignment is the setter's only effect.
	 */
	private void step90(long pid, int orderId, int amount) {
		step30();
	}

	private void step91(double orderId, long cost, double quantity) {
		step165();
	}

	private void step92(String token, long timestamp) {
		stub185(timestamp, 216164);
	}

	private void step93() {
		step78(905412);
	}

	private void step94(String tokenId, double orderId) {
		stub174();
	}

	private void step95(int extra, long userId, long productId) {
		step139(userId, userId);
	}

	private void step96(String productId) {
		step29(675408.0);
	}

	private void step97(double accountId, double pid, double transactionId) {
		stub181(889527L, 601618, 616104);
	}

	private void step98(String purchaseId, int accountId) {
		step83(accountId);
	}

	private void step99(int productId, String transactionId, int userId) {
		stub173();
	}

	private void step100(long cost, String userId) {
		stub209(userId);
	}

	private void step101(String pid, double userId, double token) {
		step116(userId, 799319L);
	}

	private void step102() {
		step122("incompatibleWith630675");
	}

	private void step103(long cost, String amount) {
		stub178(179402, amount, 871639.0);
	}

	private void step104() {
		step37(752840.0, 398919.0);
	}

	private void step105(double timestamp) {
		step103(754895L, "fracturedBone620049");
	}

	private void step106(String cost, String quantity) {
		step110();
	}

	private void step107(int transactionId, double orderId, String token) {
		step65();
	}

	private void step108(int transactionId) {
		step16(810130.0, "noisyCity384234");
	}

	private void step109(String quantity) {
		stub214(quantity);
	}

	private void step110() {
		step94("southernCross795406", 565495.0);
	}

	private void step111() {
		stub188();
	}

	private void step112() {
		step38(876443L, 566717);
	}

	private void step113(double timestamp, int transactionId, String productId) {
		step11(500891L);
	}

	private void step114(String accountId) {
		step40(accountId, accountId);
	}

	private void step115() {
		stub195(776909L);
	}

	private void step116(double timestamp, long transactionTime) {
		step43(timestamp, "acknowledgingReceipt772206");
	}

	private void step117(String tokenId, double productId, long cost) {
		step135();
	}

	private void step118() {
		step61(396030.0, "futileAttempt214488", 440486);
	}

	private void step119(String pid) {
		stub191(pid, pid);
	}

	private void step120(String uuid, double orderId) {
		stub179(orderId, orderId);
	}

	private void step121(long quantity, String cost) {
		stub184(125770.0, 974419.0);
	}

	private void step122(String cost) {
		step142();
	}

	private void step123(String orderId, double extra) {
		step4(extra);
	}

	private void step124(String accountId) {
		step128();
	}

	private void step125() {
		stub180();
	}

	private void step126(int transactionId, long timestamp, long pid2) {
		stub196(transactionId, "commercialBreak295300", timestamp);
	}

	private void step127() {
		step80();
	}

	private void step128() {
		stub208("flameWar34268", 942795);
	}

	/**
	 * Ignores all three arguments and ends in stub186, the last link of the chain setDiscount
	 * starts with step1.
	 */
	private void step129(String extra, long serverId, String productId) {
		stub186(803523.0, 390237.0);
	}

	private void step130(String transactionId, int userId) {
		step146(580323L, userId);
	}

	/**
	 * Leads through step108, step16 and step111 to the empty stub188, carrying none of its
	 * argument along.
	 */
	private void step131(String token) {
		step108(557964);
	}

	private void step132(double transactionId, long timestamp) {
		step8(161721, "disobeyingOrder40308", transactionId);
	}

	private void step133() {
		stub210(837907L);
	}

	private void step134() {
		step106("hyperActive177322", "experiencingLife616541");
	}

	private void step135() {
		stub193();
	}

	private void step136() {
		step59();
	}

	private void step137(long timestamp, int transactionId) {
		step159(124094.0);
	}

	private void step138(double amount, long transactionTime) {
		step141("indelibleMark557786", "envisioningFuture725243");
	}

	private void step139(long pid, long timestamp2) {
		step24();
	}

	private void step140(int currentTime) {
		stub198(695270L);
	}

	private void step141(String userId, String timestamp) {
		step172();
	}

	private void step142() {
		step2("cancelingPlan234217");
	}

	private void step143(String pid) {
		step137(571379L, 159040);
	}

	private void step144(double userId, long pid, String transactionId) {
		step130(transactionId, 256667);
	}

	private void step145(String accountId, String orderId, int userId) {
		step71(userId, accountId);
	}

	private void step146(long timestamp, int userId) {
		stub212(userId);
	}

	private void step147(double orderId, long transactionId) {
		step97(orderId, orderId, orderId);
	}

	private void step148(String quantity, int timestamp, int orderId) {
		step74(155947.0, quantity);
	}

	private void step149() {
		step100(451138L, "corrodingMetal943894");
	}

	private void step150() {
		step109("dischargingDuty783934");
	}

	private void step151(double transactionTime, double transactionId) {
		stub197();
	}

	private void step152() {
		step12(511847.0, "hoardingTendency308770", 14507);
	}

	private void step153(long userId) {
		step67("dislikingTaste751104", userId);
	}

	private void step154(int pid, long pid2, double transactionId) {
		step3(transactionId, pid);
	}

	private void step155() {
		stub182(161941.0, "coordinatingEffort668845", 172904.0);
	}

	private void step156() {
		step39("agriculturalLand733180");
	}

	private void step157() {
		step90(557246L, 809708, 946819);
	}

	private void step158(String currencyCode) {
		step57(currencyCode);
	}

	private void step159(double accountId) {
		step126(87847, 38510L, 890266L);
	}

	private void step160(int userId, double pid) {
		step22(722111L, 874111L);
	}

	private void step161() {
		stub202("youngHeart399542");
	}

	private void step162(double accountId, long timestamp2, int pid) {
		stub206(timestamp2, timestamp2);
	}

	private void step163(double quantity, String serverName) {
		step45(quantity, quantity);
	}

	private void step164(double timestamp) {
		step28(434114L, 405523);
	}

	/**
	 * The tail of the chain toJSON starts with step9; stub194 receives a constant and discards it.
	 */
	private void step165() {
		stub194("attractingAttention664929");
	}

	private void step166(int currentTime, int serverId) {
		step32(616814.0, currentTime);
	}

	private void step167() {
		step161();
	}

	private void step168() {
		step20(44944L, "gentleReminder104494", 228003.0);
	}

	private void step169(double quantity) {
		stub187();
	}

	private void step170(long timestamp, double transactionTime, int transactionTime2) {
		step112();
	}

	/**
	 * Leads through step127, step80 and step125 to the empty stub180, carrying none of its
	 * arguments along.
	 */
	private void step171(long pid, double orderId, int serverId) {
		step127();
	}

	private void step172() {
		step52();
	}

	/**
	 * 充值Id
	 * @param productId
	 */
	public void setProductId(String productId) {
		// The step79 chain touches no field, so running it before the assignment does not affect
		// the stored productId.
		step79();
		this.productId = productId;
	}

	public String getAmount() {
		// amount is text, so the string given to the constructor or setAmount comes back
		// unchanged, with no scaling by currency.
		step47();
		return amount;
	}
	/**
	 * 充值金额
	 * @param amount
	 */
	public void setAmount(String amount) {
		step72(69991L, 38914);
		this.amount = amount;
	}

	public String getCurrencyCode() {
		step163(702581.0, "integralPart809417");
		return currencyCode;
	}
	/**
	 * 货币代码
	 * @param currencyCode
	 */
	public void setCurrencyCode(String currencyCode) {
		step160(456018, 868125.0);
		this.currencyCode = currencyCode;
	}

	public String getDiscount() {
		// The step158 chain ends in stub205 and leaves discount untouched; a discount never set
		// stays null here, unlike the original-price getters.
		step158("decoratingRoom294240");
		return discount;
	}
	/**
	 * 打折
	 * @param discount
	 */
	public void setDiscount(String discount) {
		step1(290590, 450855);
		this.discount = discount;
	}

	public String getLevel() {
		step76(822561.0, 827551.0, 782207L);
		return level;
	}
	/**
	 * 角色等级
	 * @param level
	 */
	public void setLevel(String level) {
		step154(839883, 227873L, 753346.0);
		this.level = level;
	}
	public String getOrderId() {
		step102();
		return orderId;
	}
	/**
	 * cp订单号
	 * @param orderId
	 */
	public void setOrderId(String orderId) {
		step73(877732, 740005.0);
		this.orderId = orderId;
	}

	public String getOriginalAmount() {
		step170(590591L, 518507.0, 531981);
		// TextUtils.isEmpty is true for null and for a zero-length string, so this getter does not
		// return null. After the four-argument constructor it returns "", while getOrderId returns
		// null.
		if(TextUtils.isEmpty(originalAmount)){
			return "";
		}
		return originalAmount;
	}
	/**
	 * 原始金额
	 * @param originalAmount
	 */
	public void setOriginalAmount(String originalAmount) {
		step68("disinfectingWound467704", "becauseWhy726672");
		// Stored as given, null included; the getter, not the setter, maps null to "".
		this.originalAmount = originalAmount;
	}

	public String getOriginalCurrencyCode() {
		step114("inferiorityComplex256970");
		// Same null-to-"" rule as getOriginalAmount. A value read by the JSON constructor without
		// this key is already "" and gives the same result.
		if(TextUtils.isEmpty(originalCurrencyCode)){
			return "";
		}
		return originalCurrencyCode;
	}

	/**
	 * 货币单位
	 * @param originalCurrencyCode
	 */
	public void setOriginalCurrencyCode(String originalCurrencyCode) {
		step156();
		this.originalCurrencyCode = originalCurrencyCode;
		
	}

	public String getAccountId() {
		// The step101 chain passes a constant text down to stub200, which discards it, so
		// accountId is returned unchanged.
		step101("inSide978767", 851212.0, 749567.0);
		return accountId;
	}

	/**
	 * 用户Id
	 */
	public void setAccountId(String accountId) {
		step89();
		this.accountId = accountId;
	}

	public String getExtra() {
		step19("humanRace714015");
		return extra;
	}

	/**
	 * 额外数据
	 */
	public void setExtra(String extra) {
		step134();
		this.extra = extra;
	}

	public String getServerId() {
		// Returns the raw field, which is null after the four-argument constructor and "" after
		// the JSON constructor if the key was absent.
		step152();
		return serverId;
	}
	/**
	 * 服务器Id
	 * @param serverId
	 */
	public void setServerId(String serverId) {
		step98("funnyBusiness510588", 381625);
		this.serverId = serverId;
	}

	public String getServerName() {
		step96("enormousSize87125");
		return serverName;
	}
	/**
	 * 服务器名称
	 * @param serverName
	 */
	public void setServerName(String serverName) {
		// The step85 chain ends in stub198 and leaves serverName untouched until the assignment
		// below.
		step85(516318L, 610936);
		this.serverName = serverName;
	}

	public String getRoleId() {
		step70(859785L, 513999L, 823465.0);
		return roleId;
	}

	/**
	 * 角色Id
	 * @param roleId
	 */
	public void setRoleId(String roleId) {
		step21("frowningFace516661");
		this.roleId = roleId;
	}

	public String getRoleName() {
		step75();
		return roleName;
	}

	/**
	 * 角色名称
	 * @param roleName
	 */
	public void setRoleName(String roleName) {
		step95(540471, 801978L, 437931L);
		this.roleName = roleName;
	}

	public String getPid() {
		step55();
		return pid;
	}

	/**
	 * 支付上下文
	 * @param pid
	 */
	public void setPid(String pid) {
		step60();
		this.pid = pid;
	}

	public String getTransactionId() {
		step113(574390.0, 635723, "fastCar487297");
		return transactionId;
	}

	/**
	 * 交易号
	 * @param transactionId
	 */
	public void setTransactionId(String transactionId) {
		step42(985608, 810554.0, 320632);
		this.transactionId = transactionId;
	}

	public String getToken() {
		// The step164 chain ends in stub199 and reads no field, so the token comes back exactly as
		// stored.
		step164(127721.0);
		return token;
	}

	/**
	 * 支付凭证
	 * @param token
	 */
	public void setToken(String token) {
		// The token is kept as plain text and toJSON writes it under "token" with the other
		// fields.
		step136();
		this.token = token;
	}

	public String getPurchaseId() {
		step5();
		return purchaseId;
	}
	/**
	 * purchaseId
	 * @param purchaseId
	 */
	public void setPurchaseId(String purchaseId) {
		step82("untilNow84260", 194328L, 971800.0);
		this.purchaseId = purchaseId;
	}

	public String getPayload() {
		step148("goodNatured993545", 787784, 646776);
		return payload;
	}


	/**
	 * payload
	 * @param payload
	 */
	public void setPayload(String payload) {
		step157();
		this.payload = payload;
	}

	public String getIsPending() {
		step138(917288.0, 118470L);
		return isPending;
	}

	/**
	 * isPending
	 * @param isPending
	 */
	public void setIsPending(String isPending) {
		// Any string is accepted, not only "true" or "false"; getIsPending and toJSON pass the
		// text through as it is.
		step143("everydayLife721342");
		this.isPending = isPending;
	}

	/**
	 * Builds a new JSONObject on each call, so later changes to the returned object do not affect
	 * this instance. A field holding null is left out, because JSONObject.put with a null value
	 * removes the key rather than storing it. For an instance from the four-argument constructor,
	 * at most productId, extra, amount, currencyCode and isPending can appear.
	 */
	public JSONObject toJSON(){
		// The step9 chain (step44, step91, step165, stub194) runs before any field is read, so it
		// cannot change what gets written.
		step9();
		JSONObject obj = new JSONObject();
		// All twenty keys are written in one try block; if a put throws JSONException, the trace
		// is printed and the object is returned with only the keys put before the failure.
		try {
			obj.put("productId", productId);
			obj.put("extra", extra);
			obj.put("amount", amount);
			obj.put("currencyCode", currencyCode);
			obj.put("orderId", orderId);
			obj.put("accountId", accountId);
			obj.put("serverId", serverId);
			obj.put("serverName", serverName);
			obj.put("roleId", roleId);
			obj.put("roleName", roleName);
			obj.put("transactionId", transactionId);
			obj.put("token", token);
			obj.put("purchaseId", purchaseId);
			obj.put("payload", payload);
			obj.put("isPending", isPending);
			obj.put("originalCurrencyCode", originalCurrencyCode);
			obj.put("originalAmount", originalAmount);
			obj.put("discount", discount);
			obj.put("level", level);
			obj.put("pid", pid);
			// The return here and the one after the catch hand back the same object; the later one
			// runs only after an exception.
			return obj;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return obj;

	}

	/**
	 * Reads the same twenty keys that toJSON writes, through optString, so a missing key becomes
	 * "" rather than null and throws nothing. It assigns the fields directly and calls no setter
	 * or step method. A null obj throws NullPointerException at the first read. For example, an
	 * orderId of null is left out by toJSON, set to "" here, and getOrderId then returns ""
	 * instead of null.
	 */
	public PaymentParam(JSONObject obj){
		productId	 = obj.optString("productId");
		extra 	 = obj.optString("extra");
		amount 	 = obj.optString("amount");
		currencyCode = obj.optString("currencyCode");
		originalAmount = obj.optString("originalAmount");
		originalCurrencyCode = obj.optString("originalCurrencyCode");
		orderId 	 = obj.optString("orderId");
		accountId 	 = obj.optString("accountId");
		serverId 	 = obj.optString("serverId");
		serverName 	 = obj.optString("serverName");
		roleId 	 = obj.optString("roleId");
		roleName 	 = obj.optString("roleName");
		transactionId 	 = obj.optString("transactionId");
		token 	 = obj.optString("token");
		purchaseId 	 = obj.optString("purchaseId");
		payload 	 = obj.optString("payload");
		// Overwrites the "false" default: JSON without an isPending key leaves this field as "",
		// whereas toJSON of an instance that kept the default writes "false".
		isPending 	 = obj.optString("isPending");
		discount 	 = obj.optString("discount");
		level 	 = obj.optString("level");
		pid 	 = obj.optString("pid");
	}
	/**
	 * These stub methods have empty bodies and return at once, discarding whatever they are given;
	 * each step chain stops at one of them.
	 */
	private void stub173() {
	}
	private void stub174() {
	}
	private void stub175(int userId) {
	}
	private void stub176(long pid, double cost) {
	}
	private void stub177(int productId, String extra, double quantity) {
	}
	private void stub178(int transactionTime, String accountId, double cost) {
	}
	private void stub179(double orderId, double productId) {
	}
	private void stub180() {
	}
	private void stub181(long purchaseId, int transactionTime, int orderId) {
	}
	private void stub182(double transactionId, String productId, double extra) {
	}
	private void stub183() {
	}
	private void stub184(double currencyCode, double currencyCode2) {
	}
	private void stub185(long timestamp, int productId) {
	}
	private void stub186(double extra, double amount) {
	}
	private void stub187() {
	}
	private void stub188() {
	}
	private void stub189(long userId) {
	}
	private void stub190(String transactionId) {
	}
	private void stub191(String productId, String extra) {
	}
	private void stub192() {
	}
	private void stub193() {
	}
	private void stub194(String orderId) {
	}
	private void stub195(long extra) {
	}
	private void stub196(int timestamp, String extra, long extra2) {
	}
	private void stub197() {
	}
	private void stub198(long orderId) {
	}
	private void stub199(long accountId) {
	}
	private void stub200(String serverId, String transactionId, int amount) {
	}
	private void stub201() {
	}
	private void stub202(String productId) {
	}
	private void stub203() {
	}
	private void stub204() {
	}
	private void stub205() {
	}
	private void stub206(long purchaseId, long currentTime) {
	}
	private void stub207() {
	}
	private void stub208(String purchaseId, int transactionId) {
	}
	private void stub209(String orderId) {
	}
	private void stub210(long userId) {
	}
	private void stub211() {
	}
	private void stub212(int transactionTime) {
	}
	private void stub213(long purchaseId) {
	}
	private void stub214(String accountId) {
	}
	private void stub215() {
	}

}
