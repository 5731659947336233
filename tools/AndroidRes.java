// Packages the app's Android resources with Debian's aapt (v1) for the Maven build:
// app res + the res of every AAR (in Maven's dependency order), after rewriting the
// aapt2-only syntax that AARs carry so that aapt v1 accepts it. Writes R.java for the
// app package, for extra packages and for each AAR package, a resource APK, and
// Robolectric's com/android/tools/test_config.properties.
// Run: java tools/AndroidRes.java key=value ...   (Java 11+ single-file launch)
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class AndroidRes {
  /**
   * extractInline only runs on a file that contains both this URI and the text aapt:attr.
   */
  static final String AAPT_NS = "http://schemas.android.com/aapt";
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  /**
   * Filled once by main from the arguments; read only through opt() and list().
   */
  static Map<String, String> opt = new HashMap<>();

  /**
   * A key given with an empty value (key=) counts as absent and falls back to the default.
   */
  static String opt(String k, String def) { String v = opt.get(k); return v == null || v.isEmpty() ? def : v; }
  static List<String> list(String k) {
    String v = opt(k, "");
    // Splits on any run of commas, colons or whitespace, so "a,b c" gives [a, b, c]; a missing key
    // gives an empty immutable list.
    return v.isEmpty() ? List.of() : Arrays.stream(v.split("[,:\\s]+")).filter(s -> !s.isEmpty()).collect(Collectors.toList());
  }

  public static void main(String[] args) throws Exception {
    // Arguments with no '=' or with '=' first are ignored, a repeated key keeps its last value,
    // and values are trimmed but keys are not.
    for (String a : args) { int i = a.indexOf('='); if (i > 0) opt.put(a.substring(0, i), a.substring(i + 1).trim()); }
    Path base = Paths.get(opt("basedir", ".")).toAbsolutePath();
    String aapt = opt("aapt", "aapt");
    Path framework = Paths.get(opt("framework", "/usr/share/android-framework-res/framework-res.apk"));
    // Resource folders qualified -vNN with NN above this number are dropped during sanitizing.
    int frameworkApi = Integer.parseInt(opt("frameworkApi", "29"));
    Path manifest = base.resolve(opt("manifest", "src/main/AndroidManifest.xml"));
    // res folders that do not exist are dropped silently, so appRes may be empty.
    List<Path> appRes = list("res").stream().map(base::resolve).filter(Files::isDirectory).collect(Collectors.toList());
    Path assets = base.resolve(opt("assets", "src/main/assets"));
    Path order = base.resolve(opt("order", "target/aar-order.txt"));
    Path aarsDir = base.resolve(opt("aars", "target/aars"));
    Path work = base.resolve(opt("work", "target/aar-res"));
    Path gen = base.resolve(opt("gen", "target/generated-sources/r"));
    Path apk = base.resolve(opt("apk", "target/resources.ap_"));
    List<Path> javaSrc = list("javaSrc").stream().map(base::resolve).collect(Collectors.toList());
    Path testConfig = base.resolve(opt("testConfig", "target/test-classes/com/android/tools/test_config.properties"));

    if (!Files.isRegularFile(framework)) fail(framework + " missing: apt-get install -y aapt android-framework-res");

    // 1. AARs in Maven's resolution order (dependents before their dependencies), unpacked to
    //    aars/<artifactId>-<version>/ (maven-dependency-plugin has no unarchiver for .aar).
    String cp = Files.readString(order).trim();
    List<Path> aarDirs = new ArrayList<>();
    Set<String> mainAars = new HashSet<>();
    Files.createDirectories(aarsDir);
    // Only .aar entries are used; mainAars keeps the path strings so the test list below does not
    // unpack the same AAR a second time.
    for (String e : cp.split(File.pathSeparator)) {
      if (!e.endsWith(".aar")) continue;
      mainAars.add(e);
      aarDirs.add(unpack(Paths.get(e), aarsDir));
    }
    removeOthers(aarsDir, aarDirs);       // AARs of an older dependency set must not reach the class path
    if (opt.containsKey("testOrder")) {   // test-only AARs (androidx.test:monitor ...) -> testAars/
      Path testAars = base.resolve(opt("testAars", "target/aars-test"));
      Files.createDirectories(testAars);
      List<Path> testDirs = new ArrayList<>();
      // Test AARs that are also main AARs are skipped; they already sit in aarsDir.
      for (String e : Files.readString(base.resolve(opt.get("testOrder"))).trim().split(File.pathSeparator))
        if (e.endsWith(".aar") && !mainAars.contains(e)) testDirs.add(unpack(Paths.get(e), testAars));
      removeOthers(testAars, testDirs);
    }

    // Up-to-date check: same inputs as last time -> nothing to do.
    StringBuilder stamp = new StringBuilder(cp).append('\n').append(String.join(" ", args)).append('\n');
    List<Path> stampRoots = new ArrayList<>(appRes);
    stampRoots.add(manifest); stampRoots.add(assets); stampRoots.addAll(javaSrc);
    if (opt.containsKey("self")) stampRoots.add(base.resolve(opt.get("self")));
    // Files are sorted for a stable stamp; each gives path, modification time and size, so an edit
    // that keeps both size and time is not seen. Under javaSrc roots only R.java files count, as
    // only they affect the output (pins and step 5).
    for (Path r : stampRoots) if (Files.exists(r)) try (Stream<Path> s = Files.walk(r)) {
      s.filter(Files::isRegularFile)
       .filter(p -> !javaSrc.contains(r) || p.getFileName().toString().equals("R.java"))
       .sorted().forEach(p -> stamp.append(p).append(' ').append(p.toFile().lastModified()).append(' ').append(p.toFile().length()).append('\n'));
    }
    Path stampFile = work.resolve("inputs.stamp");
    // Beyond a matching stamp, all four outputs must still exist, so deleting any of them forces a
    // run.
    if (Files.exists(stampFile) && Files.exists(apk) && Files.isDirectory(gen) && Files.exists(testConfig)
        && Files.readString(stampFile).equals(stamp.toString())) {
      System.out.println("[android-res] up to date");
      return;
    }

    // The stamp lives in work and is wiped here; it is written again only at the very end, so a
    // failed run is never taken as up to date.
    deleteTree(work); deleteTree(gen);
    Files.createDirectories(work); Files.createDirectories(gen);

    // 2. Framework attrs that aapt can resolve (public attrs of the framework-res.apk given to -I).
    Set<String> fwAttrs = new HashSet<>();
    // flags=0x40000000 is the spec flag aapt prints for public entries; 0x0101 limits matches to
    // package 0x01, type 0x01 (framework attrs).
    Matcher fm = Pattern.compile("spec resource 0x0101[0-9a-f]{4} android:attr/([A-Za-z0-9_]+): flags=0x40000000")
        .matcher(run(List.of(aapt, "dump", "resources", framework.toString()), false));
    while (fm.find()) fwAttrs.add(fm.group(1));

    // 3. Sanitize each AAR's res/ into work/<aar>/res.
    List<String> sArgs = new ArrayList<>();
    // sArgs is a flat list of "-S", dir pairs; defined() relies on this by reading every odd
    // index.
    for (Path r : appRes) { sArgs.add("-S"); sArgs.add(r.toString()); }
    // Insertion-ordered and free of duplicates, seeded with extraPackages; AAR packages are
    // appended in dependency order.
    LinkedHashSet<String> packages = new LinkedHashSet<>(list("extraPackages"));
    int changed = 0;
    List<Path> supportDirs = new ArrayList<>();
    for (Path d : aarDirs) {
      String pkg = manifestPackage(d.resolve("AndroidManifest.xml"));
      if (pkg != null && pkg.startsWith("android.support.")) { supportDirs.add(d); continue; }   // old support library: classes only
      Path rtxt = d.resolve("R.txt");
      // A package gets an R class only if its AAR has a non-empty R.txt; this is decided before
      // the res check, so an AAR without res can still add one.
      if (pkg != null && Files.exists(rtxt) && Files.size(rtxt) > 0) packages.add(pkg);
      Path res = d.resolve("res");
      if (!Files.isDirectory(res) || !hasFiles(res)) continue;
      // Output folders are named after the unpacked folder (artifactId-version), so two AARs never
      // share one.
      Path out = work.resolve(d.getFileName()).resolve("res");
      // changed counts rewritten files plus skipped version folders, for the summary line only.
      changed += sanitizeRes(res, out, frameworkApi, fwAttrs);
      sArgs.add("-S"); sArgs.add(out.toString());
    }
    if (!STAND_INS.isEmpty()) {   // definitions for the android_X stand-in attrs
      Path v = work.resolve("_stand-ins/res/values");
      Files.createDirectories(v);
      StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      for (String n : STAND_INS) sb.append("    <attr name=\"").append(n).append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n");
      Files.writeString(v.resolve("stand_in_attrs.xml"), sb.append("</resources>\n").toString());
      sArgs.add("-S"); sArgs.add(v.getParent().toString());
    }
    // 3a. The support library's classes read their R (an alias of the app's table, see extraPackages):
    //     the few plain values it names that AndroidX renamed get a placeholder.
    if (!supportDirs.isEmpty()) {
      Map<String, LinkedHashMap<String, String>> def = defined(sArgs);
      Map<String, String> forms = Map.of("bool", "<bool name=\"%s\">false</bool>", "color", "<color name=\"%s\">#00000000</color>",
          "drawable", "<drawable name=\"%s\">#00000000</drawable>", "string", "<string name=\"%s\"></string>",
          "dimen", "<dimen name=\"%s\">0dp</dimen>", "integer", "<integer name=\"%s\">0</integer>", "id", "<item type=\"id\" name=\"%s\"/>");
      // A sorted set, so a name listed by two support AARs yields one line and the file is stable
      // between runs.
      Set<String> done = new TreeSet<>();
      for (Path d : supportDirs) {
        Path rtxt = d.resolve("R.txt");
        if (!Files.exists(rtxt)) continue;
        for (String l : Files.readAllLines(rtxt)) {
          // R.txt lines read "int bool abc_foo 0x7f050000": f[1] is the type and f[2] the name, so
          // an undefined bool abc_foo becomes <bool name="abc_foo">false</bool>. Types not in
          // forms (attr, style, layout, styleable) get no placeholder.
          String[] f = l.split(" ");
          if (f.length > 2 && forms.containsKey(f[1]) && !def.getOrDefault(f[1], new LinkedHashMap<>()).containsKey(f[2]))
            done.add(String.format(forms.get(f[1]), f[2]));
        }
      }
      Path v = work.resolve("_support/res/values");
      Files.createDirectories(v);
      Files.writeString(v.resolve("support_names.xml"), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n    "
          + String.join("\n    ", done) + "\n</resources>\n");
      sArgs.add("-S"); sArgs.add(v.getParent().toString());
    }
    // 3b. <public> pins: from hand-kept R.java files (publicFromR=true), plus one pin per type
    //     when attr is pinned away from type 0x01 (aapt v1 aborts "First type is not attr!" otherwise).
    Path pub = pins(appRes, sArgs, javaSrc, Boolean.parseBoolean(opt("publicFromR", "false")), work);
    if (pub != null) { sArgs.add("-S"); sArgs.add(pub.toString()); }
    String mainPkg = manifestPackage(manifest);
    // aapt writes the manifest package's R anyway, so it is removed from --extra-packages and
    // counted as the "+ 1" below.
    packages.remove(mainPkg);
    System.out.println("[android-res] " + aarDirs.size() + " AARs, " + changed + " resource files rewritten for aapt v1, R for "
        + (packages.size() + 1) + " packages");

    // 4. aapt package.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", framework.toString()));
    cmd.addAll(sArgs);
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    // --output-text-symbols makes aapt write work/R.txt, which step 5a reads.
    cmd.addAll(List.of("-J", gen.toString(), "-F", apk.toString(), "--output-text-symbols", work.toString()));
    if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
    // Saved so the exact aapt call can be rerun by hand.
    Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    run(cmd, true);

    // 5a. Every symbol an AAR's R.txt lists should exist now (its code may read it via R).
    Set<String> have = new HashSet<>();
    // Keys are "type name", e.g. "color abc_primary", matching the form built from each AAR's
    // R.txt below.
    for (String l : Files.readAllLines(work.resolve("R.txt"))) { String[] f = l.split(" "); if (f.length > 2) have.add(f[1] + " " + f[2]); }
    for (Path d : aarDirs) {
      Path rtxt = d.resolve("R.txt");
      if (!Files.exists(rtxt)) continue;
      Set<String> own = ownNames(d.resolve("res"));   // R.txt also lists dependency symbols of other versions
      List<String> missing = new ArrayList<>();
      for (String l : Files.readAllLines(rtxt)) {
        String[] f = l.split(" ");
        // A symbol counts as the AAR's own if its name, or its part before the first underscore,
        // is among its names: styleable ActionBar_background is checked because a
        // declare-styleable named ActionBar exists. This only warns, the build goes on.
        if (f.length > 2 && !have.contains(f[1] + " " + f[2]) && (own.contains(f[2]) || own.contains(f[2].split("_")[0])))
          missing.add(f[1] + "/" + f[2]);
      }
      // At most 12 names are printed, followed by " ..." when there are more.
      if (!missing.isEmpty()) System.out.println("[android-res] WARNING " + d.getFileName() + ": " + missing.size()
          + " R.txt symbols not in the table: " + String.join(" ", missing.subList(0, Math.min(12, missing.size()))) + (missing.size() > 12 ? " ..." : ""));
    }

    // 5. Hand-kept R.java in the sources wins: drop the generated one for that package.
    for (Path src : javaSrc) {
      if (!Files.isDirectory(src)) continue;
      try (Stream<Path> s = Files.walk(src)) {
        for (Path p : s.filter(p -> p.getFileName().toString().equals("R.java")).collect(Collectors.toList())) {
          // aapt -m writes R.java under package folders, so a hand-kept file at the same relative
          // path in a source root maps onto the generated one, which is deleted.
          Path g = gen.resolve(src.relativize(p));
          if (Files.deleteIfExists(g)) System.out.println("[android-res] kept hand-written " + src.relativize(p) + ", generated one dropped");
        }
      }
    }

    // 6. Robolectric reads this from the test class path (binary resources mode).
    Files.createDirectories(testConfig.getParent());
    Properties p = new Properties();
    p.setProperty("android_merged_manifest", manifest.toString());
    p.setProperty("android_resource_apk", apk.toString());
    // customPackage overrides the package Robolectric looks up R in; by default it is the
    // manifest's.
    p.setProperty("android_custom_package", opt("customPackage", mainPkg));
    try (Writer w = Files.newBufferedWriter(testConfig)) { p.store(w, "written by tools/AndroidRes.java"); }
    // Written last, so only a run that got this far is skipped next time.
    Files.writeString(stampFile, stamp.toString());
  }

  // ---------------------------------------------------------------- sanitizing
  static final Pattern MACRO_DEF = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  static final Pattern STYLEABLE = Pattern.compile("<declare-styleable\\b[^>]*>.*?</declare-styleable>", Pattern.DOTALL);
  /**
   * Leading indentation and the trailing line break are part of the match, so removing one leaves
   * no blank line; attrs with a format or children never match and so are never removed as
   * duplicates.
   */
  static final Pattern ATTR_REF = Pattern.compile("[ \\t]*<attr\\s+name=\"([^\"]+)\"\\s*/>[ \\t]*\\r?\\n?");
  static final Pattern ANDROID_ATTR_DECL = Pattern.compile("[ \\t]*<attr\\s+name=\"android:([A-Za-z0-9_]+)\"\\s*/>[ \\t]*\\r?\\n?");
  static final Pattern ANDROID_XML_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"");
  static final Pattern ANDROID_STYLE_ITEM = Pattern.compile("[ \\t]*<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*>[^<]*</item>[ \\t]*\\r?\\n?");

  /**
   * Shared by every sanitizeRes call of the run; a sorted set, so the generated file is stable and
   * repeats collapse.
   */
  static final Set<String> STAND_INS = new TreeSet<>();

  static int sanitizeRes(Path in, Path out, int frameworkApi, Set<String> fwAttrs) throws Exception {
    Map<String, String> macros = new HashMap<>();
    try (Stream<Path> s = Files.walk(in)) {
      // The first pass collects the macros of every values* folder of this AAR, so a layout can
      // use a macro defined anywhere in the same AAR; macros do not carry across AARs.
      for (Path f : s.filter(p -> p.toString().endsWith(".xml") && p.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
        Matcher m = MACRO_DEF.matcher(Files.readString(f));
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
    }
    int changed = 0;
    try (DirectoryStream<Path> dirs = Files.newDirectoryStream(in)) {
      for (Path dir : dirs) {
        String dn = dir.getFileName().toString();
        // Anchored at the end: with frameworkApi 29, values-v31 and values-night-v31 are skipped
        // (counted as a change), values-v29 is kept.
        Matcher v = Pattern.compile("-v(\\d+)$").matcher(dn);
        if (v.find() && Integer.parseInt(v.group(1)) > frameworkApi) { changed++; continue; } // needs a newer framework
        Path od = out.resolve(dn);
        Files.createDirectories(od);
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dir)) {
          for (Path f : files) {
            Path o = od.resolve(f.getFileName());
            // Non-XML files (PNGs, fonts) are copied unchanged.
            if (!f.toString().endsWith(".xml")) { Files.copy(f, o, StandardCopyOption.REPLACE_EXISTING); continue; }
            String x = Files.readString(f, StandardCharsets.UTF_8);
            String y = sanitizeXml(x, dn.startsWith("values"), macros, fwAttrs);
            // A file still holding inline aapt:attr is written by extractInline together with its
            // extracted parts, not by the line below.
            if (y.contains(AAPT_NS) && y.contains("aapt:attr")) { extractInline(y, od, f.getFileName().toString(), dn); changed++; continue; }
            // Only a real content change is counted.
            if (!y.equals(x)) changed++;
            Files.writeString(o, y, StandardCharsets.UTF_8);
          }
        }
      }
    }
    return changed;
  }

  static String sanitizeXml(String x, boolean values, Map<String, String> macros, Set<String> fwAttrs) {
    // aapt2 shorthand <id name="x"/> -> <item type="id" name="x"/>
    x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
         .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
    // <macro> (aapt2 only): drop definitions, inline uses
    x = MACRO_DEF.matcher(x).replaceAll("");
    // Unknown macros stay as written; quoteReplacement keeps a '$' or '\' in a macro value
    // literal.
    x = MACRO_REF.matcher(x).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
    // fraction values in <dimen>: aapt v1 wants <item type="dimen">
    x = x.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
    // a format on a framework attr re-declares it for aapt v1
    x = x.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
         .replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\"");
    // framework attrs newer than the framework-res.apk (e.g. android:lStar, API 31): in a
    // declare-styleable, a local attr android_X keeps the field Styleable_android_X that library code reads
    x = ANDROID_ATTR_DECL.matcher(x).replaceAll(m -> {
      if (fwAttrs.contains(m.group(1))) return Matcher.quoteReplacement(m.group(0));
      STAND_INS.add("android_" + m.group(1));
      return Matcher.quoteReplacement(m.group(0).replace("android:" + m.group(1), "android_" + m.group(1)));
    });
    // An android:X XML attribute unknown to the framework is removed from any element, together
    // with the whitespace before it.
    x = ANDROID_XML_ATTR.matcher(x).replaceAll(m -> fwAttrs.contains(m.group(1)) ? Matcher.quoteReplacement(m.group(0)) : "");
    // Style items naming unknown android attrs are removed only in values files.
    if (values) x = ANDROID_STYLE_ITEM.matcher(x).replaceAll(m -> fwAttrs.contains(m.group(1)) ? Matcher.quoteReplacement(m.group(0)) : "");
    // forward references to ids declared later in the same file
    if (!values) x = x.replace("\"@id/", "\"@+id/");
    // the same attr twice in one declare-styleable
    if (values) x = STYLEABLE.matcher(x).replaceAll(m -> {
      Set<String> seen = new HashSet<>();
      String body = ATTR_REF.matcher(m.group(0)).replaceAll(a -> seen.add(a.group(1)) ? Matcher.quoteReplacement(a.group(0)) : "");
      return Matcher.quoteReplacement(body);
    });
    return x;
  }

  // aapt2 inline resources (<aapt:attr name="android:drawable">...</aapt:attr>) -> separate files
  static void extractInline(String xml, Path outDir, String fileName, String dirName) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    // The resource type comes from the folder, e.g. drawable-v24 gives drawable.
    String type = dirName.split("-")[0];
    String baseName = fileName.replaceAll("\\.xml$", "");
    // One counter for the whole file, nested parts included, so names stay unique: avd.xml yields
    // avd__0.xml, avd__1.xml and so on.
    int[] counter = {0};
    extractInto(doc, outDir, baseName, type, counter, f);
    write(doc, outDir.resolve(fileName));
  }

  /**
   * Repeatedly takes the first remaining aapt:attr until none is left; the inline element is
   * expected to hold an element child, which becomes the root of a new document. The counter is
   * taken before recursing, so an outer part gets the lower number; the recursion extracts parts
   * nested in the new document before it is written.
   */
  static void extractInto(Document doc, Path outDir, String baseName, String type, int[] counter, DocumentBuilderFactory f) throws Exception {
    while (true) {
      NodeList l = doc.getElementsByTagNameNS(AAPT_NS, "attr");
      if (l.getLength() == 0) return;
      Element inline = (Element) l.item(0);
      Element parent = (Element) inline.getParentNode();
      String attr = inline.getAttribute("name");
      Element child = null;
      for (Node n = inline.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) { child = (Element) n; break; }
      String newName = baseName + "__" + counter[0]++;
      Document nd = f.newDocumentBuilder().newDocument();
      Element root = (Element) nd.importNode(child, true);
      nd.appendChild(root);
      // The new root declares the android, aapt and app prefixes so its attributes still resolve
      // once detached from the old document.
      root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:android", ANDROID_NS);
      root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:aapt", AAPT_NS);
      root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:app", "http://schemas.android.com/apk/res-auto");
      extractInto(nd, outDir, baseName, type, counter, f);
      write(nd, outDir.resolve(newName + ".xml"));
      // A prefixed name such as android:drawable is set in the namespace the parent maps that
      // prefix to; an unprefixed one gets no namespace. Its value becomes e.g. @drawable/avd__0.
      String prefix = attr.contains(":") ? attr.substring(0, attr.indexOf(':')) : null;
      String ns = prefix == null ? null : parent.lookupNamespaceURI(prefix);
      parent.setAttributeNS(ns, attr, "@" + type + "/" + newName);
      parent.removeChild(inline);
    }
  }

  static void write(Document d, Path p) throws Exception {
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
    try (OutputStream o = Files.newOutputStream(p)) { t.transform(new DOMSource(d), new StreamResult(o)); }
  }

  // ---------------------------------------------------------------- public ids
  static final Pattern PUBLIC = Pattern.compile("<public\\b([^>]*)/>");
  /**
   * Plain name="value" pairs; for a prefixed attribute such as tools:ignore only the local part
   * (ignore) is taken as the key.
   */
  static final Pattern XML_ATTR = Pattern.compile("(\\w+)=\"([^\"]*)\"");
  /**
   * string-array and integer-array are listed before string and integer so the longer tag wins;
   * style items carry no type, so they are skipped in defined().
   */
  static final Pattern VALUE_TAG = Pattern.compile("<(string-array|integer-array|string|color|dimen|bool|integer|style|attr|plurals|array|fraction|drawable|item)\\b([^>]*?)/?>");
  static final Pattern NEW_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
  /**
   * The type of an R.java field is the last class named on or before its line, e.g. fields after
   * "class string {" are strings.
   */
  static final Pattern R_CLASS = Pattern.compile("\\bclass\\s+(\\w+)");
  /**
   * Matches int fields only, so styleable int[] arrays are never read.
   */
  static final Pattern R_FIELD = Pattern.compile("static\\s+(?:final\\s+)?int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|-?\\d+)\\s*;");

  /**
   * A repeated attribute name keeps its last value.
   */
  static Map<String, String> attrs(String s) {
    Map<String, String> m = new HashMap<>();
    Matcher a = XML_ATTR.matcher(s);
    while (a.find()) m.put(a.group(1), a.group(2));
    return m;
  }

  /** type -> (R field name -> resource name), in the order aapt will see them. */
  static Map<String, LinkedHashMap<String, String>> defined(List<String> sArgs) throws IOException {
    Map<String, LinkedHashMap<String, String>> d = new TreeMap<>();
    // Reads every odd index, i.e. the folder after each "-S". putIfAbsent makes the first
    // definition win across folders and files.
    for (int i = 1; i < sArgs.size(); i += 2) {
      Path res = Paths.get(sArgs.get(i));
      if (!Files.isDirectory(res)) continue;
      try (Stream<Path> w = Files.walk(res)) {
        for (Path f : w.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
          String dir = f.getParent().getFileName().toString(), fn = f.getFileName().toString();
          String x = fn.endsWith(".xml") ? Files.readString(f) : "";
          if (!dir.startsWith("values")) {
            // File resources are keyed by folder type and name up to the first dot, so
            // drawable-hdpi/bg.9.png gives drawable bg.
            String n = fn.substring(0, fn.indexOf('.') < 0 ? fn.length() : fn.indexOf('.'));
            d.computeIfAbsent(dir.split("-")[0], k -> new LinkedHashMap<>()).putIfAbsent(n, n);
          } else {
            Matcher m = VALUE_TAG.matcher(x);
            while (m.find()) {
              Map<String, String> a = attrs(m.group(2));
              String n = a.get("name"), tag = m.group(1);
              // Names with ':' belong to another package (android:...) and are not defined here.
              if (n == null || n.contains(":")) continue;
              String t = tag.equals("item") ? a.get("type") : tag.endsWith("array") ? "array" : tag;
              // Keys are R field names, dots turned into underscores: Theme.App is stored as
              // Theme_App to Theme.App.
              if (t != null) d.computeIfAbsent(t, k -> new LinkedHashMap<>()).putIfAbsent(n.replace('.', '_'), n);
            }
          }
          Matcher id = NEW_ID.matcher(x);
          while (id.find()) d.computeIfAbsent("id", k -> new LinkedHashMap<>()).putIfAbsent(id.group(1).replace('.', '_'), id.group(1));
        }
      }
    }
    return d;
  }

  static Path pins(List<Path> appRes, List<String> sArgs, List<Path> javaSrc, boolean fromR, Path work) throws IOException {
    // pins the app's own res/values/public*.xml already makes: type/name -> id
    Map<String, Integer> pinned = new LinkedHashMap<>();
    for (Path r : appRes) try (Stream<Path> w = Files.walk(r)) {
      // Any file named public*.xml anywhere in the app's res folders.
      for (Path f : w.filter(q -> q.getFileName().toString().startsWith("public") && q.toString().endsWith(".xml")).collect(Collectors.toList())) {
        Matcher m = PUBLIC.matcher(Files.readString(f));
        // Integer.decode reads hex ids such as "0x7f010000"; keys are "type/name".
        while (m.find()) { Map<String, String> a = attrs(m.group(1)); pinned.put(a.get("type") + "/" + a.get("name"), Integer.decode(a.get("id"))); }
      }
    }
    Map<String, LinkedHashMap<String, String>> def = defined(sArgs);
    StringBuilder out = new StringBuilder();
    List<String> extraIds = new ArrayList<>();
    int fromRCount = 0, skipped = 0;
    if (fromR) {
      // Reverse map used to find two names claiming one id.
      Map<Integer, String> byId = new HashMap<>();
      pinned.forEach((k, v) -> byId.put(v, k));
      for (Path src : javaSrc) {
        if (!Files.isDirectory(src)) continue;
        List<Path> rs;
        try (Stream<Path> w = Files.walk(src)) { rs = w.filter(q -> q.getFileName().toString().equals("R.java")).sorted().collect(Collectors.toList()); }
        for (Path rf : rs) {
          String type = null;
          for (String line : Files.readAllLines(rf)) {
            Matcher c = R_CLASS.matcher(line);
            if (c.find()) type = c.group(1);
            Matcher fm = R_FIELD.matcher(line);
            // styleable fields are indexes into arrays, not resource ids, so they are never
            // pinned.
            if (type == null || type.equals("styleable") || !fm.find()) continue;
            // Decoded as a long and cast, so an id written with its top bit set does not overflow;
            // only ids whose top byte is 0x7f (the app package) are pinned.
            int id = (int) Long.decode(fm.group(2)).longValue();
            if ((id >>> 24) != 0x7f) continue;
            String name = def.getOrDefault(type, new LinkedHashMap<>()).get(fm.group(1));
            // An id field with no resource is still pinned: its name is declared as an id in
            // public.xml and added to def so later lines find it.
            if (name == null && type.equals("id")) { name = fm.group(1); extraIds.add(name); def.computeIfAbsent("id", k -> new LinkedHashMap<>()).put(name, name); }
            if (name == null) { skipped++; continue; }
            String key = type + "/" + name;
            Integer old = pinned.get(key);
            // A pin already in public*.xml or read earlier wins; a differing id only warns.
            if (old != null) { if (old != id) System.out.printf("[android-res] WARNING %s: %s says 0x%08x, already 0x%08x%n", key, src.relativize(rf), id, old); continue; }
            if (byId.containsKey(id)) { System.out.printf("[android-res] WARNING 0x%08x: %s and %s%n", id, byId.get(id), key); continue; }
            pinned.put(key, id); byId.put(id, key); fromRCount++;
            out.append("    <public type=\"").append(type).append("\" name=\"").append(name).append("\" id=\"").append(String.format("0x%08x", id)).append("\"/>\n");
          }
        }
      }
    }
    // type slots in use; aapt v1 wants attr at 0x01: if attr sits elsewhere, slot 0x01 must stay empty,
    // so every other type gets a pin (else aapt puts the first unpinned type there and aborts).
    Map<String, Integer> slot = new TreeMap<>();
    // The slot is the type byte, bits 16 to 23: 0x7f020005 gives 0x02. The first pin of each type
    // decides, public*.xml before R.java.
    for (Map.Entry<String, Integer> e : pinned.entrySet()) slot.putIfAbsent(e.getKey().split("/")[0], (e.getValue() >> 16) & 0xff);
    Integer attrSlot = slot.get("attr");
    int typePins = 0;
    if (attrSlot != null && attrSlot != 1) {
      for (Map.Entry<String, Integer> e : slot.entrySet())
        if (e.getValue() == 1) fail("type " + e.getKey() + " is pinned to 0x01 and attr to 0x" + Integer.toHexString(attrSlot) + ": aapt v1 needs attr first");
      Set<Integer> used = new HashSet<>(slot.values());
      // Each unpinned type with definitions, in alphabetical order, gets the lowest free slot from
      // 0x02 with its first defined name at entry 0, e.g. with 0x02 and 0x03 used the next type is
      // pinned at 0x7f040000.
      int next = 2;
      for (String t : def.keySet()) {
        if (slot.containsKey(t) || t.equals("styleable") || def.get(t).isEmpty()) continue;
        while (used.contains(next)) next++;
        used.add(next);
        String name = def.get(t).values().iterator().next();
        out.append("    <public type=\"").append(t).append("\" name=\"").append(name).append("\" id=\"").append(String.format("0x7f%02x0000", next)).append("\"/>\n");
        typePins++;
      }
    }
    // null means no pins, and main then adds no -S folder for them.
    if (out.length() == 0) return null;
    Path dir = work.resolve("_public/res/values");
    Files.createDirectories(dir);
    StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    // Extra ids are declared before the pins that name them.
    for (String id : extraIds) x.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
    Files.writeString(dir.resolve("public.xml"), x.append(out).append("</resources>\n").toString());
    System.out.println("[android-res] public.xml: " + fromRCount + " ids from hand-kept R.java (" + skipped + " fields without a resource skipped), "
        + typePins + " type pins, " + extraIds.size() + " ids declared");
    return dir.getParent();
  }

  // ---------------------------------------------------------------- helpers
  static Path unpack(Path aar, Path into) throws IOException {
    String n = aar.getFileName().toString().replaceAll("\\.aar$", "");
    Path d = into.resolve(n);
    String id = aar + " " + Files.size(aar) + " " + Files.getLastModifiedTime(aar).toMillis();
    Path stamp = d.resolve(".unpacked-from");
    if (Files.exists(stamp)) {
      if (Files.readString(stamp).equals(id)) return d;
      if (!Files.readString(stamp).startsWith(aar + " ")) fail("two AARs named " + n + ": " + aar + " and " + Files.readString(stamp));
    }
    deleteTree(d);
    Files.createDirectories(d);
    try (java.util.zip.ZipInputStream z = new java.util.zip.ZipInputStream(Files.newInputStream(aar))) {
      for (java.util.zip.ZipEntry e; (e = z.getNextEntry()) != null; ) {
        Path t = d.resolve(e.getName()).normalize();
        // Entries whose normalized path leaves d are skipped.
        if (!t.startsWith(d)) continue;
        if (e.isDirectory()) { Files.createDirectories(t); continue; }
        Files.createDirectories(t.getParent());
        Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
    // Written only after every entry is copied, so an interrupted unpack is done again next time.
    Files.writeString(stamp, id);
    return d;
  }

  static String manifestPackage(Path m) throws IOException {
    if (!Files.exists(m)) return null;
    // Takes the first package="..." anywhere in the text; null when the file or the attribute is
    // missing.
    Matcher x = Pattern.compile("\\bpackage=\"([^\"]+)\"").matcher(Files.readString(m));
    return x.find() ? x.group(1) : null;
  }

  /**
   * Removes every entry not in keep, plain files included; keep must hold paths built the way
   * unpack builds them to compare equal.
   */
  static void removeOthers(Path dir, List<Path> keep) throws IOException {
    try (DirectoryStream<Path> s = Files.newDirectoryStream(dir)) {
      for (Path d : s) if (!keep.contains(d)) { System.out.println("[android-res] removing stale " + d); deleteTree(d); }
    }
  }

  static Set<String> ownNames(Path res) throws IOException {
    Set<String> s = new HashSet<>();
    if (!Files.isDirectory(res)) return s;
    Pattern n = Pattern.compile("\\bname=\"([^\":]+)\"");
    try (Stream<Path> w = Files.walk(res)) {
      for (Path f : w.filter(Files::isRegularFile).collect(Collectors.toList())) {
        String fn = f.getFileName().toString();
        // File names lose their extension, ".9" included (bg.9.png gives bg); values names lose
        // nothing but have dots turned into underscores to match R.txt.
        s.add(fn.replaceAll("(\\.9)?\\.[a-z]+$", ""));
        if (fn.endsWith(".xml") && f.getParent().getFileName().toString().startsWith("values")) {
          Matcher m = n.matcher(Files.readString(f));
          while (m.find()) s.add(m.group(1).replace('.', '_'));
        }
      }
    }
    return s;
  }

  static boolean hasFiles(Path d) throws IOException {
    try (Stream<Path> s = Files.walk(d)) { return s.anyMatch(Files::isRegularFile); }
  }

  static String run(List<String> cmd, boolean echo) throws Exception {
    Process p;
    try { p = new ProcessBuilder(cmd).redirectErrorStream(true).start(); }
    catch (IOException e) { fail("cannot run " + cmd.get(0) + ": apt-get install -y aapt android-framework-res (" + e.getMessage() + ")"); return null; }
    // stderr is merged into stdout and read fully before waitFor, so the process never blocks on a
    // full pipe.
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (echo && !out.isBlank()) System.out.print(out);
    // Without echo the captured output goes into the error message instead.
    if (rc != 0) fail(cmd.get(0) + " " + cmd.get(1) + " failed (exit " + rc + ")" + (echo ? "" : ":\n" + out));
    return out;
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    // Reverse order deletes children before their folders.
    try (Stream<Path> s = Files.walk(d)) { for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p); }
  }

  /**
   * Ends the process with status 1, so no code after a call to fail runs.
   */
  static void fail(String msg) { System.err.println("[android-res] ERROR: " + msg); System.exit(1); }
}
