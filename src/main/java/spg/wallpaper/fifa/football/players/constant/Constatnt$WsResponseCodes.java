package spg.wallpaper.fifa.football.players.constant;

public class Constatnt$WsResponseCodes {
    /**
     * Result codes are distinct values 0 to 3. NETWORK_NOT_AVAILABLE is 0, so an unset int field
     * reads as no network.
     */
    public static final int INVALID_RESPONSE = 2;
    public static final int NETWORK_NOT_AVAILABLE = 0;
    public static final int SUCCESS = 1;
    public static final int UN_SUCCESS = 3;
    final Constatnt constant;

    public Constatnt$WsResponseCodes(Constatnt constant) {
        this.constant = constant;
    }
}
