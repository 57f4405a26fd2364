package spg.wallpaper.fifa.football.players.adapter;

/**
 * Declares no members and holds no state.
 */
class OurAppsAdapter$1 {
}
