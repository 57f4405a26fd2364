package spg.wallpaper.fifa.football.players.model;

/**
 * One drawer row. flag marks the highlighted row; no row is given a count, so its counter stays
 * hidden.
 */
public class NavigationDrawerItem {
    private String title;
    private int icon;
    private boolean flag;
    private String count = "0";
    private boolean isCounterVisible = false;

    public NavigationDrawerItem(String title, int icon, boolean flag) {
        this.title = title;
        this.icon = icon;
        this.flag = flag;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getCount() {
        return count;
    }

    public boolean getCounterVisibility() {
        return isCounterVisible;
    }
}
