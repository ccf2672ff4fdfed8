import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Helper for build-res.sh (compiled there with javac, run as: java -cp DIR ResIds MODE ARGS...).
 * Plain JDK 11+, no dependencies.
 *
 * <pre>
 *   attrtype HAND_R.java                   print the type id that the hand R gives to attr
 *   public OUT.xml HAND_R.java SWAP RESDIR...
 *                                          write a public.xml that pins every id of the hand-written
 *                                          R.java whose resource is defined in one of RESDIR, with
 *                                          type ids 0x01 and SWAP exchanged (aapt v1 aborts with
 *                                          "First type is not attr!" unless attr is type 0x01)
 *   swap-apk IN.ap_ OUT.ap_ SWAP           exchange type ids 0x01 and SWAP of package 0x7f in
 *                                          resources.arsc and in every compiled XML file
 *   swap-java DIR SWAP                     the same for the 0x7f...... literals in R.java / R.txt
 *   verify HAND_R.java AAPT_R.java         fail if any id / styleable in the hand R differs from
 *                                          the R.java that aapt generated for the same package
 *   strip-fw-attrs KNOWN.txt OUT.txt RESDIR...
 *                                          drop declare-styleable refs to android: attrs that the
 *                                          compile framework (API 29) lacks, e.g. android:lStar
 *   add-fw-attrs LIST.txt ANDROID_ALL.jar DIR
 *                                          put them back into the R.java styleable arrays
 *   expand-macros RESDIR...                inline aapt2 &lt;macro&gt; resources (aapt v1 has none)
 * </pre>
 */
public class ResIds {

    /** Parsed R.java: type -> field -> value; styleable arrays separately. */
    static final class RFile {
        final Map<String, Map<String, Integer>> ints = new TreeMap<>();
        final Map<String, int[]> arrays = new TreeMap<>();
    }

    private static final Pattern CLASS = Pattern.compile("\\bclass\\s+(\\w+)[^{]*\\{");
    private static final Pattern INT_FIELD =
            Pattern.compile("\\bint\\s+(\\w+)\\s*=\\s*(0[xX][0-9a-fA-F]+|-?\\d+)\\s*;");
    private static final Pattern ARRAY_FIELD =
            Pattern.compile("\\bint\\s*\\[\\s*\\]\\s*(\\w+)\\s*=\\s*\\{([^}]*)\\}");

    static RFile parseR(Path p) throws IOException {
        String s = Files.readString(p, StandardCharsets.UTF_8)
                .replaceAll("(?s)/\\*.*?\\*/", " ")
                .replaceAll("//[^\\n]*", " ");
        RFile r = new RFile();
        Matcher cm = CLASS.matcher(s);
        boolean first = true;
        while (cm.find()) {
            if (first) { // the outer "class R {"
                first = false;
                continue;
            }
            String type = cm.group(1);
            int start = cm.end();
            int depth = 1;
            int i = start;
            while (i < s.length() && depth > 0) {
                char c = s.charAt(i++);
                if (c == '{') depth++;
                else if (c == '}') depth--;
            }
            String body = s.substring(start, i - 1);
            Map<String, Integer> m = r.ints.computeIfAbsent(type, k -> new TreeMap<>());
            Matcher am = ARRAY_FIELD.matcher(body);
            while (am.find()) {
                String[] parts = am.group(2).trim().isEmpty() ? new String[0] : am.group(2).split(",");
                int[] v = new int[parts.length];
                for (int k = 0; k < parts.length; k++) {
                    String part = parts[k].trim();
                    // a hand R may name its own attrs in the styleable arrays: R.attr.x
                    if (part.startsWith("R.")) {
                        String[] ref = part.split("\\.");
                        v[k] = r.ints.get(ref[1]).get(ref[2]);
                    } else {
                        v[k] = Long.decode(part).intValue();
                    }
                }
                r.arrays.put(type + "." + am.group(1), v);
            }
            Matcher fm = INT_FIELD.matcher(body);
            while (fm.find()) m.put(fm.group(1), Long.decode(fm.group(2)).intValue());
        }
        return r;
    }

    static String javaName(String resName) {
        return resName.replace('.', '_').replace('-', '_').replace(':', '_');
    }

    private static final Pattern PLUS_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");

    /** type -> R field name -> resource name, for every resource defined in the given res dirs. */
    static Map<String, Map<String, String>> scanRes(List<Path> resDirs) throws Exception {
        Map<String, Map<String, String>> out = new TreeMap<>();
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        for (Path resDir : resDirs) {
            if (!Files.isDirectory(resDir)) continue;
            List<Path> subdirs;
            try (Stream<Path> st = Files.list(resDir)) {
                subdirs = st.filter(Files::isDirectory).sorted().toList();
            }
            for (Path sub : subdirs) {
                String type = sub.getFileName().toString().split("-")[0];
                List<Path> files;
                try (Stream<Path> st = Files.list(sub)) {
                    files = st.filter(Files::isRegularFile).sorted().toList();
                }
                for (Path f : files) {
                    String fn = f.getFileName().toString();
                    if (fn.startsWith(".")) continue;
                    if (fn.endsWith(".xml")) {
                        Matcher m = PLUS_ID.matcher(Files.readString(f, StandardCharsets.UTF_8));
                        while (m.find()) add(out, "id", m.group(1));
                    }
                    if (!type.equals("values")) {
                        add(out, type, fn.substring(0, fn.indexOf('.') < 0 ? fn.length() : fn.indexOf('.')));
                        continue;
                    }
                    if (!fn.endsWith(".xml")) continue;
                    Element root = dbf.newDocumentBuilder().parse(f.toFile()).getDocumentElement();
                    for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
                        if (!(n instanceof Element)) continue;
                        Element e = (Element) n;
                        String tag = e.getTagName();
                        String name = e.getAttribute("name");
                        switch (tag) {
                            case "public": case "public-group": case "staging-public-group":
                            case "eat-comment": case "skip": case "java-symbol": case "add-resource":
                            case "overlayable": case "macro":
                                break;
                            case "item":
                                if (!e.getAttribute("type").isEmpty()) add(out, e.getAttribute("type"), name);
                                break;
                            case "string-array": case "integer-array": case "array":
                                add(out, "array", name);
                                break;
                            case "declare-styleable":
                                for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
                                    if (c instanceof Element && ((Element) c).getTagName().equals("attr")) {
                                        String an = ((Element) c).getAttribute("name");
                                        if (!an.startsWith("android:")) add(out, "attr", an);
                                    }
                                }
                                break;
                            default: // string, color, dimen, bool, integer, style, attr, plurals, id, ...
                                add(out, tag, name);
                        }
                    }
                }
            }
        }
        return out;
    }

    static void add(Map<String, Map<String, String>> out, String type, String name) {
        if (name == null || name.isEmpty()) return;
        out.computeIfAbsent(type, k -> new TreeMap<>()).putIfAbsent(javaName(name), name);
    }

    static int publicXml(String[] a) throws Exception {
        Path outFile = Paths.get(a[1]);
        RFile hand = parseR(Paths.get(a[2]));
        int swap = Integer.decode(a[3]);
        List<Path> dirs = new ArrayList<>();
        for (int i = 4; i < a.length; i++) dirs.add(Paths.get(a[i]));
        Map<String, Map<String, String>> defined = scanRes(dirs);

        Map<Integer, String> lines = new TreeMap<>();
        Map<Integer, String> typeOfTypeId = new TreeMap<>();
        List<String> skipped = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        int errors = 0;
        for (Map.Entry<String, Map<String, Integer>> t : hand.ints.entrySet()) {
            String type = t.getKey();
            if (type.equals("styleable")) continue;
            for (Map.Entry<String, Integer> f : t.getValue().entrySet()) {
                int id = f.getValue();
                String resName = defined.getOrDefault(type, Map.of()).get(f.getKey());
                if (resName == null) {
                    skipped.add(type + "/" + f.getKey());
                    continue;
                }
                int typeId = (id >>> 16) & 0xff;
                String prev = typeOfTypeId.putIfAbsent(typeId, type);
                if (prev != null && !prev.equals(type)) {
                    System.err.printf("ERROR: type id 0x%02x used by both %s and %s in hand R%n", typeId, prev, type);
                    errors++;
                }
                int buildId = swapType(id, swap); // the id aapt must assign before the type swap-back
                String old = lines.put(buildId, String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\" />%s",
                        type, resName, buildId, buildId == id ? "" : String.format(" <!-- final id 0x%08x -->", id)));
                if (old != null) {
                    System.err.printf("ERROR: id 0x%08x used twice in hand R%n", id);
                    errors++;
                }
                if (type.equals("id")) {
                    // ids created by "@+id/x" in layouts/menus only exist after aapt v1 applied the
                    // public ids ("Public symbol id/x declared here is not defined"): declare them
                    ids.add(String.format("    <item type=\"id\" name=\"%s\" />", resName));
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
        sb.append("<!-- GENERATED by tools/ResIds.java from ").append(a[2]).append(" - do not edit -->\n");
        sb.append("<resources>\n");
        for (String l : ids) sb.append(l).append('\n');
        for (String l : lines.values()) sb.append(l).append('\n');
        sb.append("</resources>\n");
        Files.createDirectories(outFile.getParent());
        Files.writeString(outFile, sb.toString(), StandardCharsets.UTF_8);
        System.out.printf("ResIds: pinned %d ids (type ids %s); %d hand-R entries not defined in %s%s were not pinned%n",
                lines.size(), typeIdsString(typeOfTypeId), skipped.size(), dirs.get(0),
                dirs.size() > 1 ? " and " + (dirs.size() - 1) + " library res dirs" : "");
        if (swap != 1) {
            System.out.printf("ResIds: aapt v1 requires attr to be type 0x01, so public.xml builds with types 0x01 and 0x%02x"
                    + " swapped; they are swapped back in the binary resources afterwards%n", swap);
        }
        if (!skipped.isEmpty()) {
            System.out.println("ResIds: not pinned: " + String.join(", ", skipped.subList(0, Math.min(20, skipped.size())))
                    + (skipped.size() > 20 ? ", ..." : ""));
        }
        return errors == 0 ? 0 : 1;
    }

    static String typeIdsString(Map<Integer, String> m) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, String> e : m.entrySet()) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(String.format("%s=0x%02x", e.getValue(), e.getKey()));
        }
        return sb.toString();
    }

    static int verify(String[] a) throws Exception {
        RFile hand = parseR(Paths.get(a[1]));
        RFile gen = parseR(Paths.get(a[2]));
        int checked = 0;
        List<String> bad = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (Map.Entry<String, Map<String, Integer>> t : hand.ints.entrySet()) {
            Map<String, Integer> g = gen.ints.getOrDefault(t.getKey(), Map.of());
            for (Map.Entry<String, Integer> f : t.getValue().entrySet()) {
                Integer gv = g.get(f.getKey());
                if (gv == null) {
                    missing.add(t.getKey() + "." + f.getKey());
                } else {
                    checked++;
                    if (!gv.equals(f.getValue())) {
                        bad.add(String.format("%s.%s hand=0x%08x aapt=0x%08x", t.getKey(), f.getKey(), f.getValue(), gv));
                    }
                }
            }
        }
        for (Map.Entry<String, int[]> e : hand.arrays.entrySet()) {
            int[] gv = gen.arrays.get(e.getKey());
            if (gv == null) {
                missing.add(e.getKey() + "[]");
            } else {
                checked++;
                if (!Arrays.equals(gv, e.getValue())) {
                    bad.add(e.getKey() + "[] hand=" + hex(e.getValue()) + " aapt=" + hex(gv));
                }
            }
        }
        System.out.printf("ResIds: verified %d hand-R values against aapt's R: %d mismatches, %d not in the table%n",
                checked, bad.size(), missing.size());
        for (String m : missing) System.out.println("ResIds: WARNING not in resource table: " + m);
        for (String b : bad) System.err.println("ResIds: MISMATCH " + b);
        return bad.isEmpty() ? 0 : 2;
    }

    static String hex(int[] v) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < v.length; i++) sb.append(i == 0 ? "" : ",").append(String.format("0x%08x", v[i]));
        return sb.append('}').toString();
    }

    // ------------------------------------------------------------------ type id swap

    /**
     * The type id that attr must end up with: the hand R's attr type; if the hand R has no attrs
     * but uses type 0x01 for something else, the lowest type id the hand R does not use; else 1.
     */
    static int attrType(String[] a) throws Exception {
        RFile hand = parseR(Paths.get(a[1]));
        java.util.Set<Integer> used = new java.util.TreeSet<>();
        Integer attr = null;
        for (Map.Entry<String, Map<String, Integer>> t : hand.ints.entrySet()) {
            if (t.getKey().equals("styleable")) continue;
            for (int v : t.getValue().values()) {
                if ((v >>> 24) != 0x7f) continue;
                int type = (v >>> 16) & 0xff;
                used.add(type);
                if (t.getKey().equals("attr") && attr == null) attr = type;
            }
        }
        int result = 1;
        if (attr != null) {
            result = attr;
        } else if (used.contains(1)) {
            result = 2;
            while (used.contains(result)) result++;
        }
        System.out.println(result);
        return 0;
    }

    /** Exchanges app-package type ids 0x01 and {@code swap} in a resource id; other ids unchanged. */
    static int swapType(int v, int swap) {
        if (swap == 1 || (v >>> 24) != 0x7f) return v;
        int t = (v >>> 16) & 0xff;
        if (t == 1) t = swap;
        else if (t == swap) t = 1;
        else return v;
        return (v & 0xff00ffff) | (t << 16);
    }

    static int swapTypeId(int t, int swap) {
        return t == 1 ? swap : t == swap ? 1 : t;
    }

    static final class Bin {
        final byte[] d;
        Bin(byte[] d) { this.d = d; }
        int u8(int p) { return d[p] & 0xff; }
        int u16(int p) { return (d[p] & 0xff) | (d[p + 1] & 0xff) << 8; }
        int i32(int p) { return (d[p] & 0xff) | (d[p + 1] & 0xff) << 8 | (d[p + 2] & 0xff) << 16 | (d[p + 3] & 0xff) << 24; }
        void put32(int p, int v) { d[p] = (byte) v; d[p + 1] = (byte) (v >> 8); d[p + 2] = (byte) (v >> 16); d[p + 3] = (byte) (v >> 24); }
        int swapped;
        void swapRef(int p, int swap) {
            int v = i32(p);
            int n = swapType(v, swap);
            if (n != v) { put32(p, n); swapped++; }
        }
        /** Res_value at p: {u16 size, u8 res0, u8 dataType, u32 data}. */
        void swapValue(int p, int swap) {
            int type = u8(p + 3);
            // TYPE_REFERENCE, TYPE_ATTRIBUTE, TYPE_DYNAMIC_REFERENCE, TYPE_DYNAMIC_ATTRIBUTE
            if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) swapRef(p + 4, swap);
        }
    }

    /** resources.arsc: relabel the two type chunks, swap their names, rewrite every reference. */
    static int swapArsc(Bin b, int swap) {
        if (b.u16(0) != 0x0002) throw new IllegalStateException("not a resource table");
        int size = b.i32(4);
        for (int pos = b.u16(2); pos < size; pos += b.i32(pos + 4)) {
            if (b.u16(pos) != 0x0200) continue; // RES_TABLE_PACKAGE_TYPE
            int pkgStart = pos, pkgHs = b.u16(pos + 2), pkgEnd = pos + b.i32(pos + 4);
            if (b.i32(pos + 8) != 0x7f) continue;
            int typeStrings = pkgStart + b.i32(pos + 8 + 4 + 256);
            int strCount = b.i32(typeStrings + 8);
            if (strCount < swap) throw new IllegalStateException("only " + strCount + " types, cannot swap 0x01 and 0x" + Integer.toHexString(swap));
            int flags = b.i32(typeStrings + 16);
            b.put32(typeStrings + 16, flags & ~1); // clear SORTED_FLAG
            int offs = typeStrings + b.u16(typeStrings + 2);
            int o0 = b.i32(offs), oN = b.i32(offs + 4 * (swap - 1));
            b.put32(offs, oN);
            b.put32(offs + 4 * (swap - 1), o0);
            for (int c = pkgStart + pkgHs; c < pkgEnd; c += b.i32(c + 4)) {
                int ct = b.u16(c), chs = b.u16(c + 2);
                if (ct == 0x0202) { // RES_TABLE_TYPE_SPEC_TYPE
                    b.d[c + 8] = (byte) swapTypeId(b.u8(c + 8), swap);
                } else if (ct == 0x0201) { // RES_TABLE_TYPE_TYPE
                    b.d[c + 8] = (byte) swapTypeId(b.u8(c + 8), swap);
                    if ((b.u8(c + 9) & 0x03) != 0) throw new IllegalStateException("sparse/offset16 type chunk not supported");
                    int count = b.i32(c + 12), entriesStart = c + b.i32(c + 16);
                    for (int i = 0; i < count; i++) {
                        int off = b.i32(c + chs + 4 * i);
                        if (off == -1) continue;
                        int e = entriesStart + off;
                        int esize = b.u16(e), eflags = b.u16(e + 2);
                        if ((eflags & 0x0001) != 0) { // FLAG_COMPLEX: ResTable_map_entry
                            b.swapRef(e + 8, swap); // parent
                            int n = b.i32(e + 12);
                            for (int m = 0, mp = e + esize; m < n; m++, mp += 12) {
                                b.swapRef(mp, swap);      // name (attr) ident
                                b.swapValue(mp + 4, swap);
                            }
                        } else {
                            b.swapValue(e + esize, swap);
                        }
                    }
                }
            }
        }
        return b.swapped;
    }

    /** Compiled XML: attribute resource map, attribute values, CDATA values. */
    static int swapXml(Bin b, int swap) {
        int size = b.i32(4);
        for (int pos = b.u16(2); pos < size; pos += b.i32(pos + 4)) {
            int ct = b.u16(pos), chs = b.u16(pos + 2), cs = b.i32(pos + 4);
            if (ct == 0x0180) { // RES_XML_RESOURCE_MAP_TYPE
                for (int p = pos + chs; p < pos + cs; p += 4) b.swapRef(p, swap);
            } else if (ct == 0x0102) { // RES_XML_START_ELEMENT_TYPE
                int ext = pos + chs;
                int aStart = b.u16(ext + 8), aSize = b.u16(ext + 10), aCount = b.u16(ext + 12);
                for (int i = 0; i < aCount; i++) b.swapValue(ext + aStart + i * aSize + 12, swap);
            } else if (ct == 0x0104) { // RES_XML_CDATA_TYPE
                b.swapValue(pos + chs + 4, swap);
            }
        }
        return b.swapped;
    }

    static int swapApk(String[] a) throws Exception {
        Path in = Paths.get(a[1]), out = Paths.get(a[2]);
        int swap = Integer.decode(a[3]);
        int refs = 0, xmls = 0;
        try (java.util.zip.ZipFile zf = new java.util.zip.ZipFile(in.toFile());
             java.util.zip.ZipOutputStream zos = new java.util.zip.ZipOutputStream(Files.newOutputStream(out))) {
            for (java.util.zip.ZipEntry ze : java.util.Collections.list(zf.entries())) {
                byte[] data;
                try (java.io.InputStream is = zf.getInputStream(ze)) { data = is.readAllBytes(); }
                Bin b = new Bin(data);
                if (ze.getName().equals("resources.arsc")) {
                    refs += swapArsc(b, swap);
                } else if (ze.getName().endsWith(".xml") && data.length >= 8 && b.u16(0) == 0x0003 && b.u16(2) == 8) {
                    refs += swapXml(b, swap);
                    xmls++;
                }
                java.util.zip.ZipEntry n = new java.util.zip.ZipEntry(ze.getName());
                n.setMethod(ze.getMethod());
                n.setTime(ze.getTime());
                if (ze.getMethod() == java.util.zip.ZipEntry.STORED) {
                    java.util.zip.CRC32 crc = new java.util.zip.CRC32();
                    crc.update(data);
                    n.setSize(data.length);
                    n.setCompressedSize(data.length);
                    n.setCrc(crc.getValue());
                }
                zos.putNextEntry(n);
                zos.write(data);
                zos.closeEntry();
            }
        }
        System.out.printf("ResIds: swapped type ids 0x01<->0x%02x in resources.arsc and %d compiled XML files (%d references)%n",
                swap, xmls, refs);
        return 0;
    }

    private static final Pattern HEX_ID = Pattern.compile("0x7[fF]([0-9a-fA-F]{2})([0-9a-fA-F]{4})\\b");

    /** Rewrites the resource ids in aapt-generated R.java / R.txt files under a directory. */
    static int swapJava(String[] a) throws Exception {
        int swap = Integer.decode(a[2]);
        List<Path> files;
        try (Stream<Path> st = Files.walk(Paths.get(a[1]))) {
            files = st.filter(p -> p.toString().endsWith(".java") || p.toString().endsWith(".txt")).toList();
        }
        for (Path p : files) {
            String s = Files.readString(p, StandardCharsets.UTF_8);
            Matcher m = HEX_ID.matcher(s);
            StringBuilder sb = new StringBuilder(s.length());
            while (m.find()) {
                int v = (int) Long.parseLong("7f" + m.group(1) + m.group(2), 16);
                m.appendReplacement(sb, String.format("0x%08x", swapType(v, swap)));
            }
            m.appendTail(sb);
            Files.writeString(p, sb.toString(), StandardCharsets.UTF_8);
        }
        System.out.printf("ResIds: swapped type ids 0x01<->0x%02x in %d generated R files%n", swap, files.size());
        return 0;
    }

    // ------------------------------------------------------------------ framework attrs newer than API 29

    private static final Pattern STYLEABLE_BLOCK =
            Pattern.compile("(?s)<declare-styleable\\s+name=\"([^\"]+)\"\\s*>(.*?)</declare-styleable>");
    private static final Pattern FW_ATTR_REF =
            Pattern.compile("[ \\t]*<attr\\s+name=\"android:([A-Za-z0-9_]+)\"\\s*/>[ \\t]*\\r?\\n?");

    /**
     * strip-fw-attrs KNOWN.txt OUT.txt RESDIR...: remove {@code <attr name="android:X"/>} from
     * declare-styleables when X is not an attr of the compile framework (KNOWN.txt, one name a line);
     * write "Styleable X" lines to OUT.txt so that add-fw-attrs can put them back into the R arrays.
     */
    static int stripFwAttrs(String[] a) throws Exception {
        java.util.Set<String> known = new java.util.HashSet<>(Files.readAllLines(Paths.get(a[1])));
        List<String> removed = new ArrayList<>();
        for (int i = 3; i < a.length; i++) {
            List<Path> files;
            try (Stream<Path> st = Files.walk(Paths.get(a[i]))) {
                files = st.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                        && p.toString().endsWith(".xml")).toList();
            }
            for (Path f : files) {
                String s = Files.readString(f, StandardCharsets.UTF_8);
                if (!s.contains("\"android:")) continue;
                Matcher sm = STYLEABLE_BLOCK.matcher(s);
                StringBuilder out = new StringBuilder();
                boolean changed = false;
                while (sm.find()) {
                    String body = sm.group(2);
                    Matcher am = FW_ATTR_REF.matcher(body);
                    StringBuilder nb = new StringBuilder();
                    while (am.find()) {
                        if (known.contains(am.group(1))) {
                            am.appendReplacement(nb, Matcher.quoteReplacement(am.group()));
                        } else {
                            removed.add(sm.group(1) + " " + am.group(1));
                            am.appendReplacement(nb, "");
                            changed = true;
                        }
                    }
                    am.appendTail(nb);
                    sm.appendReplacement(out, Matcher.quoteReplacement(
                            s.substring(sm.start(), sm.start(2)) + nb + s.substring(sm.end(2), sm.end())));
                }
                sm.appendTail(out);
                if (changed) Files.writeString(f, out.toString(), StandardCharsets.UTF_8);
            }
        }
        Files.write(Paths.get(a[2]), removed, StandardCharsets.UTF_8);
        for (String r : removed) {
            System.out.println("ResIds: <declare-styleable " + r.replace(" ", "> references android:") + " (newer than the"
                    + " compile framework): removed for aapt, re-inserted into the R arrays afterwards");
        }
        return 0;
    }

    /**
     * add-fw-attrs LIST.txt ANDROID_ALL.jar DIR: put the attrs removed by strip-fw-attrs back into the
     * styleable arrays of every R.java under DIR, with their ids from android.R.attr of ANDROID_ALL.jar,
     * keeping the arrays sorted and rewriting the index constants.
     */
    static int addFwAttrs(String[] a) throws Exception {
        List<String> lines = Files.readAllLines(Paths.get(a[1]));
        if (lines.isEmpty()) return 0;
        Map<String, Integer> fw = new TreeMap<>();
        try (java.net.URLClassLoader cl = new java.net.URLClassLoader(
                new java.net.URL[] {Paths.get(a[2]).toUri().toURL()}, null)) {
            Class<?> attrClass = Class.forName("android.R$attr", false, cl);
            for (java.lang.reflect.Field f : attrClass.getFields()) {
                if (f.getType() == int.class) fw.put(f.getName(), f.getInt(null));
            }
        }
        Map<String, List<String>> add = new TreeMap<>();
        for (String l : lines) {
            String[] p = l.trim().split(" ");
            if (!fw.containsKey(p[1])) throw new IllegalStateException("android.R.attr." + p[1] + " not in " + a[2]);
            add.computeIfAbsent(p[0], k -> new ArrayList<>()).add(p[1]);
        }
        List<Path> files;
        try (Stream<Path> st = Files.walk(Paths.get(a[3]))) {
            files = st.filter(p -> p.getFileName().toString().equals("R.java")).toList();
        }
        for (Path f : files) {
            String s = Files.readString(f, StandardCharsets.UTF_8);
            Map<String, Integer> appAttrs = parseR(f).ints.getOrDefault("attr", Map.of());
            for (Map.Entry<String, List<String>> e : add.entrySet()) {
                String name = e.getKey().replace('.', '_');
                Matcher m = Pattern.compile("(public static final int\\[\\] " + Pattern.quote(name)
                        + "\\s*=\\s*\\{)([^}]*)(\\})").matcher(s);
                if (!m.find()) continue;
                List<Integer> ids = new ArrayList<>();
                for (String v : m.group(2).split(",")) if (!v.isBlank()) ids.add(Long.decode(v.trim()).intValue());
                for (String attr : e.getValue()) if (!ids.contains(fw.get(attr))) ids.add(fw.get(attr));
                java.util.Collections.sort(ids, Integer::compareUnsigned);
                StringBuilder arr = new StringBuilder();
                for (int i = 0; i < ids.size(); i++) arr.append(i == 0 ? " " : ", ").append(String.format("0x%08x", ids.get(i)));
                s = s.substring(0, m.start(2)) + arr + " " + s.substring(m.end(2));
                // re-index NAME_xxx constants: android_X -> framework id, others -> R.attr.xxx
                Matcher fm = Pattern.compile("(public static final int " + Pattern.quote(name) + "_(\\w+)\\s*=\\s*)(\\d+)(;)").matcher(s);
                StringBuilder sb = new StringBuilder();
                java.util.Set<String> present = new java.util.HashSet<>();
                while (fm.find()) {
                    String suffix = fm.group(2);
                    Integer id = suffix.startsWith("android_") ? fw.get(suffix.substring(8)) : appAttrs.get(suffix);
                    int idx = id == null ? -1 : ids.indexOf(id);
                    present.add(suffix);
                    fm.appendReplacement(sb, Matcher.quoteReplacement(fm.group(1) + (idx >= 0 ? idx : Integer.parseInt(fm.group(3))) + ";"));
                }
                fm.appendTail(sb);
                s = sb.toString();
                StringBuilder extra = new StringBuilder();
                for (String attr : e.getValue()) {
                    if (present.contains("android_" + attr)) continue;
                    extra.append(String.format("%n        public static final int %s_android_%s = %d;", name, attr, ids.indexOf(fw.get(attr))));
                }
                Matcher am2 = Pattern.compile("public static final int\\[\\] " + Pattern.quote(name) + "\\s*=\\s*\\{[^}]*\\};").matcher(s);
                if (am2.find()) s = s.substring(0, am2.end()) + extra + s.substring(am2.end());
            }
            Files.writeString(f, s, StandardCharsets.UTF_8);
        }
        System.out.printf("ResIds: re-inserted %d framework attr(s) into styleables of %d R.java files%n", lines.size(), files.size());
        return 0;
    }

    // ------------------------------------------------------------------ aapt2 <macro>

    private static final Pattern MACRO_DEF =
            Pattern.compile("(?s)[ \\t]*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>[ \\t]*(\\r?\\n)?");
    private static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

    /** expand-macros RESDIR...: inline aapt2 {@code <macro>} values (material >= 1.7) - aapt v1 has no macros. */
    static int expandMacros(String[] a) throws Exception {
        List<Path> files = new ArrayList<>();
        for (int i = 1; i < a.length; i++) {
            try (Stream<Path> st = Files.walk(Paths.get(a[i]))) {
                st.filter(p -> p.toString().endsWith(".xml")).forEach(files::add);
            }
        }
        Map<String, String> macros = new LinkedHashMap<>();
        for (Path f : files) {
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            String s = Files.readString(f, StandardCharsets.UTF_8);
            if (!s.contains("<macro")) continue;
            Matcher m = MACRO_DEF.matcher(s);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        if (macros.isEmpty()) return 0;
        int changed = 0;
        for (Path f : files) {
            String s = Files.readString(f, StandardCharsets.UTF_8);
            if (!s.contains("<macro") && !s.contains("@macro/")) continue;
            String n = MACRO_DEF.matcher(s).replaceAll("");
            for (int depth = 0; n.contains("@macro/"); depth++) {
                if (depth > 20) throw new IllegalStateException("recursive macro in " + f);
                Matcher m = MACRO_REF.matcher(n);
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    String v = macros.get(m.group(1));
                    if (v == null) throw new IllegalStateException("undefined @macro/" + m.group(1) + " in " + f);
                    m.appendReplacement(sb, Matcher.quoteReplacement(v));
                }
                m.appendTail(sb);
                n = sb.toString();
            }
            Files.writeString(f, n, StandardCharsets.UTF_8);
            changed++;
        }
        System.out.printf("ResIds: expanded %d aapt2 <macro>s in %d files%n", macros.size(), changed);
        return 0;
    }

    public static void main(String[] a) throws Exception {
        int rc;
        if (a.length >= 5 && a[0].equals("public")) rc = publicXml(a);
        else if (a.length == 3 && a[0].equals("verify")) rc = verify(a);
        else if (a.length == 2 && a[0].equals("attrtype")) rc = attrType(a);
        else if (a.length == 4 && a[0].equals("swap-apk")) rc = swapApk(a);
        else if (a.length == 3 && a[0].equals("swap-java")) rc = swapJava(a);
        else if (a.length >= 4 && a[0].equals("strip-fw-attrs")) rc = stripFwAttrs(a);
        else if (a.length == 4 && a[0].equals("add-fw-attrs")) rc = addFwAttrs(a);
        else if (a.length >= 2 && a[0].equals("expand-macros")) rc = expandMacros(a);
        else {
            System.err.println("usage: ResIds public OUT.xml HAND_R.java SWAP RESDIR... | verify HAND_R.java AAPT_R.java"
                    + " | attrtype HAND_R.java | swap-apk IN.ap_ OUT.ap_ SWAP | swap-java DIR SWAP");
            rc = 64;
        }
        System.exit(rc);
    }
}
