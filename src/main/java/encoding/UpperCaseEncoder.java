/*
 * Encodes uppercase letters, digits, space, CR, '*' and '>' as one value each, and any other
 * character goes to CodecUtils.illegalCharacter. encode consumes characters, and each time the
 * pending values reach a multiple of three it writes a triplet and asks CodecUtils.lookAheadTest
 * whether this mode still suits the rest, signalling encoder 0 otherwise.
 */
package encoding;

final class UpperCaseEncoder extends BaseEncoder {

	@Override
	public void encode(EncodeBuffer buff) {
		StringBuilder sb = new StringBuilder();
		while (buff.hasMoreCharacters()) {
			char c = buff.getCurrentChar();
			buff.pos++;
			encodeChar(c, sb);
			if ((sb.length() % 3) == 0) {
				writeNextTriplet(buff, sb);
				int lengt = CodecUtils.lookAheadTest(buff
						.getMessage(), buff.pos, getCodeLength());
				if (lengt != this.getCodeLength()) {
					buff.signalEncoderChange(0);
					break;
				}
			}
		}
		finish(buff, sb);
	}

	@Override
	int encodeChar(char c, StringBuilder sb) {
		switch (c) {
		case 13:
			sb.append((char) 0);
			break;
		case ' ':
			sb.append((char) 3);
			break;
		case '*':
			sb.append((char) 1);
			break;
		case '>':
			sb.append((char) 2);
			break;

		default:
			if (c >= '0' && c <= '9')
				sb.append((char) (c - 48 + 4));
			else if (c >= 'A' && c <= 'Z')
				sb.append((char) (c - 65 + 14));
			else
				CodecUtils.illegalCharacter(c);
			break;
		}
		return 1;
	}

	@Override
	public int getCodeLength() {
		return 3;
	}

	@Override
	void finish(EncodeBuffer buff, StringBuilder sb) {
		buff.updateSymbolInfo();
		int available = buff.getSymbolInfo().getDataCapacity() - buff.getCodewordCount();
		int codeLen = sb.length();
		// Each character gave exactly one value, so the values still in sb equal the characters to
		// hand back: with two pending, pos moves back by two.
		buff.pos -= codeLen;
		// 254 is skipped only when remaining characters and free codewords are equal and at most
		// 1, e.g. one character left with one codeword free.
		if (buff.getRemainingCharacters() > 1 || available > 1
				|| buff.getRemainingCharacters() != available)
			buff.writeCodeword((char) 254);
		// A negative value means no next mode was chosen, so encoder 0 takes over.
		if (buff.getNewEncoding() < 0)
			buff.signalEncoderChange(0);
	}

}
