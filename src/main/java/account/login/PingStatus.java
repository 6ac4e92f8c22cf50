package account.login;

/**
 * The state of a ping: of one packet (SinglePackagePingResult) and of a whole PingTask.
 */
public enum PingStatus {
    CMD_STATUS_SUCCESSFUL,
    /** The packet got no reply in time. */
    CMD_STATUS_TIMEOUT,
    /** The ping command could not run or was interrupted. */
    CMD_STATUS_ERROR
}
