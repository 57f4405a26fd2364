package spg.wallpaper.fifa.football.players.constant;

public class Constatnt$FileNameURL {


    /**
     * A bare file name despite the class name, with no scheme or host.
     */
    public static final String ONLINE_URL = "wallpaper.txt";
    final Constatnt constant;

    public Constatnt$FileNameURL(Constatnt constant) {
        this.constant = constant;
    }


}
