/*
 * Holds the outcome of one ping packet: the delay and the TTL, alongside the name and status
 * fields it inherits from NamedBase. The constructor hands the target IP to the superclass,
 * setStatus returns the same object so calls can be chained, and toString prints all four values.
 * The getters and toString first run chains of final methods that end in empty bodies.
 */
package account.login;

/**
 * 单个数据包Ping结果
 * 
 */
public class SinglePackagePingResult extends NamedBase {
	
	/** 延时 */
	public float delay = 0;
	/** IP包经过路由次数 */
	public int ttl;

	/**
	 * 构造器
	 * 
	 * @param targetIp
	 *            目标Ip
	 */
	public SinglePackagePingResult(String targetIp) {
		super(targetIp);
	}

	@Override
	public String toString() {
		pingWindow(217239.0, 318337.0, 256607L);
		// Prints the inherited name field under the targetIp label; the constructor passes the
		// target IP to NamedBase.
		return "SinglePackagePingResult{" +
				"delaiy=" + delay +
				", TTL=" + ttl +
				", targetIp='" + name + '\'' +
				", status=" + status +
				'}';
	}

	public final void pingWindow(double ratio, double max, long tick) {
		pingPair(tick, 229528);
	}

	public final void pingPair(long tick, int window) {
		pingDelayed(832638.0);
	}

	public final void pingDelayed(double max) {
		ping();
	}

	public final void ping() {
		noopPing();
	}

	public final void noopPing() {}

	/**
	 * 取IP包经过路由次数
	 * 
	 * @return IP包经过路由次数
	 */
	public int getTtl() {
        probeAll("comprisingOf461414", "federalLaw240338", "conservingEnergy143569");
		return ttl;
	}

	public final void probeAll(String first, String second, String third) {
		pingCount(first, 684326);
	}

	public final void pingCount(String label, int count) {
		pingTriple(label, label, label);
	}

	public final void pingTriple(String first, String second, String third) {
		pingTagged(316321L, 588926, 391066.0);
	}

	public final void pingTagged(long tick, int count, double ratio) {
		noopPingNamed("declaringVictory401428");
	}

	public final void noopPingNamed(String label) {}

	/**
	 * 取延时
	 * 
	 * @return 延时
	 */
	public float getDelay() {
		pingOnce();
		return delay;
	}

	public final void pingOnce() {
		pingWith(505652L);
	}

	public final void pingWith(long period) {
		pingLabeled(814074.0, 476624, "appreciatingArt905941");
	}

	public final void pingLabeled(double ratio, int phase, String label) {
		pingScaled(ratio);
	}

	public final void pingScaled(double ratio) {
		noopPingTarget("excludingOption217716");
	}

	public final void noopPingTarget(String label) {}

	/**
	 * Returns this, so a result can be built and marked in one expression, e.g. new
	 * SinglePackagePingResult(ip).setStatus(s).
	 */
	public SinglePackagePingResult setStatus(PingStatus status) {
		this.status = status;
		return this;
	}
}
