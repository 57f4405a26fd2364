package spg.wallpaper.fifa.football.players.model;

/**
 * One entry of the other-apps list.
 */
public class OurAppResponseNew {
    private String title;
    private String imgurl;

    public String getTitle() {
        return title;
    }

    public String getImgurl() {
        return imgurl;
    }
}
