package cydavio.almanac;

/** Two trigrams by their earlier-heaven numbers; lines count 1-6 from the bottom. */
public class Hexagram {
	/** King Wen numbers, upper index times eight plus lower index. */
	private static byte[] KING_WEN = {1, 10, 13, 25, 44, 6, 33, 12, 43, 58, 49, 17, 28, 47, 31, 45, 14, 38, 30, 21, 50, 64, 56, 35,
			34, 54, 55, 51, 32, 40, 62, 16, 9, 61, 37, 42, 57, 59, 53, 20, 5, 60, 63, 3, 48, 29, 39, 8, 26, 41, 22, 27, 18, 4, 52, 23,
			11, 19, 36, 24, 46, 7, 15, 2};
	/** Short names in King Wen order. */
	private static String[] SHORT_NAMES = ("乾 坤 屯 蒙 需 訟 師 比 小畜 履 泰 否 同人 大有 謙 豫 隨 蠱 臨 觀 噬嗑 賁 剝 復 無妄 大畜 頤 大過 坎 離 "
			+ "咸 恆 遯 大壯 晉 明夷 家人 睽 蹇 解 損 益 夬 姤 萃 升 困 井 革 鼎 震 艮 漸 歸妹 豐 旅 巽 兌 渙 節 中孚 小過 既濟 未濟").split(" ");
	/** Traditional characters of the names and their simplified forms, one for one. */
	private static String TRAD = "為澤風訟師謙隨蠱臨觀賁剝復無頤過離恆遯壯晉損漸歸豐兌渙節濟",
			SIMP = "为泽风讼师谦随蛊临观贲剥复无颐过离恒遁壮晋损渐归丰兑涣节济";
	private static String[] IMAGES_EN = {"Heaven", "Lake", "Fire", "Thunder", "Wind", "Water", "Mountain", "Earth"};
	private Trigram upper, lower;
	public Trigram getUpper() {
		return upper;
	}
	public Trigram getLower() {
		return lower;
	}
	private byte line(int n) {
		return n > 3 ? upper.getLine((byte) (n - 3)).getValue() : lower.getLine((byte) n).getValue();
	}
	/** The earlier number of the trigram whose lines are l1, l2, l3 from the bottom. */
	private static byte number(int l1, int l2, int l3) {
		return (byte) (8 - (l1 << 2 | l2 << 1 | l3));
	}
	/** Turns line n (1-6 from the bottom) over. */
	public void changeLine(byte n) {
		Trigram t = n > 3 ? upper : lower;
		t = new Trigram((byte) (8 - ((8 - t.getEarlierNumber()) ^ 1 << (2 - (n - 1) % 3))));
		if (n > 3) upper = t;
		else lower = t;
	}
	/** 互: lines 2-4 below, 3-5 above. */
	public Hexagram getMutualHexagram() {
		return new Hexagram(number(line(3), line(4), line(5)), number(line(2), line(3), line(4)));
	}
	/** 錯: every line turned. */
	public Hexagram getOppositeHexagram() {
		return new Hexagram((byte) (9 - upper.getEarlierNumber()), (byte) (9 - lower.getEarlierNumber()));
	}
	/** 綜: upside down. */
	public Hexagram getReversedHexagram() {
		return new Hexagram(number(line(3), line(2), line(1)), number(line(6), line(5), line(4)));
	}
	private int getKingWen() {
		return KING_WEN[upper.getIndex() * 8 + lower.getIndex()];
	}
	private static String simplify(String s, boolean simplified) {
		if (!simplified) return s;
		StringBuilder sb = new StringBuilder(s);
		for (int i = 0; i < sb.length(); i++) {
			int k = TRAD.indexOf(sb.charAt(i));
			if (k >= 0) sb.setCharAt(i, SIMP.charAt(k));
		}
		return sb.toString();
	}
	public String getShortName() {
		return SHORT_NAMES[getKingWen() - 1];
	}
	/** 乾為天 for the doubled ones, else upper image, lower image and short name: 天雷無妄. */
	public String getName(boolean simplified) {
		String name = upper.getEarlierNumber() == lower.getEarlierNumber() ? upper.getName() + "為" + upper.getImage()
				: upper.getImage() + lower.getImage() + getShortName();
		return simplify(name, simplified);
	}
	public String getName() {
		return getName(false);
	}
	public String getTitle(boolean simplified) {
		return getName(simplified) + "(第" + getKingWen() + "卦)";
	}
	/** The trigrams by name, upper first: 乾上震下. */
	public String getNote(boolean simplified) {
		return simplify(upper.getName() + "上" + lower.getName() + "下", simplified);
	}
	public String getLanguageNote(String language, boolean simplified) {
		if (language.equals("en")) return IMAGES_EN[upper.getIndex()] + " above, " + IMAGES_EN[lower.getIndex()] + " below";
		return getNote(simplified);
	}
	public Hexagram(byte upper, byte lower) {
		this.upper = new Trigram(upper);
		this.lower = new Trigram(lower);
	}
}
