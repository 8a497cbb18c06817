/*
 * Turns one character into small code values: space, digits and lowercase letters take one value,
 * other ASCII characters a set value of 0, 1 or 2 followed by an index, e.g. '5' gives 9, 'A'
 * gives 2,1 and '!' gives 1,0. Characters above 127 add 1,30 before the code of c minus 128.
 */
package encoding;

final class FullAsciiEncoder extends BaseEncoder {

	@Override
	int encodeChar(char c, StringBuilder sb) {
		if (c == ' ') {
			sb.append((char) 3);
			return 1;
		}
		if (c >= '0' && c <= '9') {
			sb.append((char) (c - 48 + 4));
			return 1;
		}
		if (c >= 'a' && c <= 'z') {
			sb.append((char) (c - 97 + 14));
			return 1;
		}
		if (c < ' ') {
			sb.append((char) 0);
			sb.append(c);
			return 2;
		}
		if (c <= '/') {
			sb.append((char) 1);
			sb.append((char) (c - 33));
			return 2;
		}
		if (c <= '@') {
			sb.append((char) 1);
			sb.append((char) (c - 58 + 15));
			return 2;
		}
		if (c >= '[' && c <= '_') {
			sb.append((char) 1);
			sb.append((char) (c - 91 + 22));
			return 2;
		}
		if (c == '`') {
			sb.append((char) 2);
			sb.append((char) (c - 96));
			return 2;
		}
		if (c <= 'Z') {
			sb.append((char) 2);
			sb.append((char) (c - 65 + 1));
			return 2;
		}
		if (c <= 127) {
			sb.append((char) 2);
			sb.append((char) (c - 123 + 27));
			return 2;
		}
		// characters above 127: shift prefix, then the character minus 128
		sb.append((char) 1);
		sb.append((char) 30);
		// Returns the count of values appended: 'é' (233) gives 1,30, then 105 'i' as 22, so 3.
		return 2 + encodeChar((char) (c - 128), sb);
	}

	@Override
	public int getCodeLength() {
		return 2;
	}

}
