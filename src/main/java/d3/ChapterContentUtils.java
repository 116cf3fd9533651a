package d3;

import com.galdatro.reader.bean.chapterDetail.MChapterDetail;

import cn.hutool.core.util.CharsetUtil;
import cn.hutool.crypto.Mode;
import cn.hutool.crypto.Padding;
import cn.hutool.crypto.symmetric.AES;

/**
 * A chapter's text as the reader shows it: the server's content, decrypted when it is marked
 * encrypted (the key and IV the catalogue and the reader use).
 */
public final class ChapterContentUtils {

    private ChapterContentUtils() {
    }

    public static String getContent(MChapterDetail detail) {
        String content = detail.getContent();
        if (detail.isEncrypted()) {
            AES aes = new AES(Mode.CBC, Padding.PKCS5Padding, "0CpJUm9Qyw8W8jue".getBytes(), "2938728474547129".getBytes());
            content = aes.decryptStr(content, CharsetUtil.CHARSET_UTF_8);
        }
        return content;
    }
}
