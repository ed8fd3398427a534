package app.res;

// Drawable resource ids; entries without a known use are named after their resource id.
public abstract class DrawableIds {
    /**
     * Each field's name is its value in hex; for example 0x7f0801ab = 2131230720 + 427 =
     * 2131231147. A renamed or re-valued entry should keep the two matching.
     */
    public static int drawable_7f0801ab = 2131231147;
    public static int drawable_7f08032a = 2131231530;
    public static int drawable_7f0801ac = 2131231148;
    public static int drawable_7f08032b = 2131231531;
    public static int drawable_7f0801b1 = 2131231153;
    public static int drawable_7f08032c = 2131231532;
    public static int drawable_7f0801b2 = 2131231154;
    public static int drawable_7f08032d = 2131231533;
    /**
     * The tileBackgroundN fields are read by TileAdapter in name order 1 to 12, not in the order
     * declared here. Changing a value changes the tile at position index N-1 (mod 12).
     */
    public static int tileBackground5 = 2131231157;
    public static int drawable_7f08032e = 2131231534;
    public static int drawable_7f0801b6 = 2131231158;
    /**
     * tileBackground7 is the seventh entry of TileAdapter's background array, so it colours
     * positions 6, 18, 30 and so on.
     */
    public static int tileBackground7 = 2131231536;
    public static int drawable_7f0801b7 = 2131231159;
    public static int drawable_7f080331 = 2131231537;
    public static int drawable_7f0801b8 = 2131231160;
    public static int drawable_7f080332 = 2131231538;
    public static int drawable_7f0801b9 = 2131231161;
    public static int drawable_7f080333 = 2131231539;
    public static int tileBackground1 = 2131231162;
    public static int drawable_7f080334 = 2131231540;
    public static int drawable_7f0801bb = 2131231163;
    public static int tileBackground6 = 2131231564;
    public static int drawable_7f0801bc = 2131231164;
    public static int drawable_7f08034d = 2131231565;
    public static int drawable_7f0801bd = 2131231165;
    public static int drawable_7f08034e = 2131231566;
    public static int tileBackground4 = 2131231169;
    public static int drawable_7f08034f = 2131231567;
    public static int drawable_7f0801c2 = 2131231170;
    public static int drawable_7f080350 = 2131231568;
    public static int drawable_7f0801c3 = 2131231171;
    public static int drawable_7f08035b = 2131231579;
    public static int drawable_7f0801c4 = 2131231172;
    public static int drawable_7f08035c = 2131231580;
    public static int drawable_7f0801c5 = 2131231173;
    public static int drawable_7f08035d = 2131231581;
    public static int drawable_7f0801d9 = 2131231193;
    public static int drawable_7f080371 = 2131231601;
    /**
     * Every tile shows this drawable in its image view, whatever the item.
     */
    public static int placeholderIcon = 2131231194;
    public static int tileBackground10 = 2131231605;
    public static int drawable_7f0801eb = 2131231211;
    public static int drawable_7f080376 = 2131231606;
    /**
     * favoriteOnIcon and favoriteOffIcon are the two states of both favourite toggles in
     * ItemAdapter. They are swapped on each tap and by applyFavoriteState.
     */
    public static int favoriteOnIcon = 2131231272;
    public static int drawable_7f080377 = 2131231607;
    public static int favoriteOffIcon = 2131231273;
    public static int drawable_7f080378 = 2131231608;
    public static int drawable_7f080231 = 2131231281;
    public static int tileBackground3 = 2131231611;
    public static int drawable_7f080232 = 2131231282;
    public static int drawable_7f08037c = 2131231612;
    public static int drawable_7f080233 = 2131231283;
    public static int drawable_7f08037d = 2131231613;
    public static int drawable_7f080037 = 2131230775;
    public static int drawable_7f080234 = 2131231284;
    public static int drawable_7f08037e = 2131231614;
    public static int drawable_7f080095 = 2131230869;
    public static int drawable_7f080237 = 2131231287;
    public static int drawable_7f08037f = 2131231615;
    public static int drawable_7f080121 = 2131231009;
    public static int drawable_7f08023d = 2131231293;
    public static int tileBackground12 = 2131231621;
    public static int drawable_7f080129 = 2131231017;
    public static int drawable_7f08023e = 2131231294;
    public static int drawable_7f080386 = 2131231622;
    public static int drawable_7f08012a = 2131231018;
    public static int drawable_7f08023f = 2131231295;
    public static int drawable_7f080387 = 2131231623;
    public static int drawable_7f080139 = 2131231033;
    public static int drawable_7f080240 = 2131231296;
    public static int drawable_7f080388 = 2131231624;
    public static int drawable_7f080143 = 2131231043;
    public static int drawable_7f08025c = 2131231324;
    public static int drawable_7f080152 = 2131231058;
    public static int drawable_7f08026b = 2131231339;
    public static int drawable_7f080153 = 2131231059;
    public static int drawable_7f080271 = 2131231345;
    public static int drawable_7f080169 = 2131231081;
    public static int drawable_7f08027a = 2131231354;
    public static int drawable_7f08016a = 2131231082;
    public static int drawable_7f08028a = 2131231370;
    public static int drawable_7f08017f = 2131231103;
    public static int drawable_7f08028b = 2131231371;
    public static int drawable_7f080180 = 2131231104;
    public static int drawable_7f0802c3 = 2131231427;
    public static int drawable_7f080181 = 2131231105;
    public static int tileBackground9 = 2131231437;
    public static int drawable_7f080182 = 2131231106;
    public static int drawable_7f0802ce = 2131231438;
    public static int drawable_7f080184 = 2131231108;
    public static int drawable_7f0802cf = 2131231439;
    public static int drawable_7f08018b = 2131231115;
    public static int drawable_7f0802d0 = 2131231440;
    public static int drawable_7f080199 = 2131231129;
    public static int drawable_7f0802d9 = 2131231449;
    public static int tileBackground8 = 2131231137;
    public static int drawable_7f0802e0 = 2131231456;
    public static int drawable_7f0801a2 = 2131231138;
    public static int drawable_7f0802e2 = 2131231458;
    public static int drawable_7f0801a3 = 2131231139;
    public static int drawable_7f0802e3 = 2131231459;
    public static int drawable_7f0801a4 = 2131231140;
    public static int drawable_7f0802f3 = 2131231475;
    public static int drawable_7f0801a5 = 2131231141;
    public static int drawable_7f0802f4 = 2131231476;
    public static int drawable_7f0801a7 = 2131231143;
    public static int drawable_7f0802f6 = 2131231478;
    public static int tileBackground11 = 2131231145;
    public static int drawable_7f080314 = 2131231508;
    public static int drawable_7f0801aa = 2131231146;
    public static int tileBackground2 = 2131231529;
}
