#!/usr/bin/env python3
"""Run by Maven in generate-sources (see pom.xml). Needs apt packages: aapt, android-framework-res.

 - unpacks every AAR that maven-dependency-plugin copied to target/aar-files
 - extracts each AAR's classes.jar (+ libs/*.jar) into target/classes, so the classes are
   on the compile and test class path without any further Maven configuration
 - rewrites aapt2-only resource syntax so Debian's aapt (v1) accepts it
 - runs aapt: R.java for the app and every library package, plus target/resources.ap_
 - writes com/android/tools/test_config.properties for Robolectric
usage: android-prep.py <basedir> <targetdir> <app package>
 - links src/main/java, less the files that held-out.txt names, into target/app-src: the build's source root
"""
import io, os, re, shutil, struct, subprocess, sys, zipfile

base, target, pkg = sys.argv[1:4]
fw = os.environ.get("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk")
aar_files, out = os.path.join(target, "aar-files"), os.path.join(target, "aar")
classes, gen = os.path.join(target, "classes"), os.path.join(target, "generated-sources", "r")
shutil.rmtree(classes, ignore_errors=True)  # no stale classes of held-out or removed sources
for d in (out, classes, gen):
    os.makedirs(d, exist_ok=True)

# held-out.txt: "path reason" a line (path under src/main/java); '#' starts a comment line
java_src, app_src = os.path.join(base, "src", "main", "java"), os.path.join(target, "app-src")
held = {l.split()[0] for l in open(os.path.join(base, "held-out.txt")) if l.strip() and not l.startswith("#")}
shutil.rmtree(app_src, ignore_errors=True)
linked = 0
for root, _, names in os.walk(java_src):
    for n in names:
        rel = os.path.relpath(os.path.join(root, n), java_src)
        if rel not in held:
            os.makedirs(os.path.join(app_src, os.path.dirname(rel)), exist_ok=True)
            os.symlink(os.path.join(root, n), os.path.join(app_src, rel))
            linked += 1
print(f"android-prep: {linked} source files in the build, {len(held)} held out (held-out.txt)")

def extract_jar(data):
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        for n in z.namelist():
            if not n.endswith("/") and n != "META-INF/MANIFEST.MF":
                z.extract(n, classes)

MAX_API = 29
def too_new(name):
    m = re.search(r"-v(\d+)(/|-)", name.split("/")[1] + "/") if name.count("/") >= 2 else None
    return bool(m and int(m.group(1)) > MAX_API)

libs = []  # (dir, package)
for f in sorted(os.listdir(aar_files)):
    if not f.endswith(".aar"):
        continue
    d = os.path.join(out, f[:-4])
    if not os.path.exists(os.path.join(d, ".done")):
        shutil.rmtree(d, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(aar_files, f)) as z:
            for n in z.namelist():
                if n.startswith("res/") and too_new(n):
                    continue  # framework-res.apk from Debian is API 29: drop -v30+ qualified folders
                if n.startswith(("res/", "assets/")) or n in ("AndroidManifest.xml", "R.txt"):
                    z.extract(n, d)
        open(os.path.join(d, ".done"), "w").close()
    with zipfile.ZipFile(os.path.join(aar_files, f)) as z:
        for n in z.namelist():
            if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                extract_jar(z.read(n))
    m = re.search(r'<manifest[^>]*?package="([^"]+)"', open(os.path.join(d, "AndroidManifest.xml")).read(), re.S)
    libs.append((d, m.group(1) if m else None))

# the app's own res/ is copied too (same fixes apply), fresh on every run
app_res = os.path.join(target, "app-res", "res")
shutil.rmtree(app_res, ignore_errors=True)
shutil.copytree(os.path.join(base, "src", "main", "res"), app_res,
                ignore=lambda d, names: [n for n in names if d == os.path.join(base, "src", "main", "res")
                                         and too_new("res/" + n + "/x")])

# res/navigation is an aapt2 type: aapt v1 gets the graphs as res/xml, and R keeps R.navigation.<name> (same id)
navs = []
nav_dir = os.path.join(app_res, "navigation")
if os.path.isdir(nav_dir):
    os.makedirs(os.path.join(app_res, "xml"), exist_ok=True)
    for n in sorted(os.listdir(nav_dir)):
        shutil.move(os.path.join(nav_dir, n), os.path.join(app_res, "xml", n))
        navs.append(n[:-4])
    os.rmdir(nav_dir)

# values/public.xml fixes the ids that the code writes as numbers. aapt v1 insists that attr is type 0x01
# ("First type is not attr!"), while the app's ids have attr at 0x7f04 (anim at 0x7f01). So aapt gets a copy of
# public.xml with attr's type id and 0x01 swapped, and its output (resources.ap_, R.txt) is swapped back below.
swap = None
public = os.path.join(app_res, "values", "public.xml")
if os.path.exists(public):
    t = open(public, encoding="utf-8").read()
    m = re.search(r'<public[^>]*type="attr"[^>]*id="0x7f(..)', t)
    if m and int(m.group(1), 16) != 1:
        swap = (1, int(m.group(1), 16))
        pair = {"%02x" % swap[0]: "%02x" % swap[1], "%02x" % swap[1]: "%02x" % swap[0]}
        open(public, "w", encoding="utf-8").write(
            re.sub(r'id="0x7f(..)', lambda m: 'id="0x7f' + pair.get(m.group(1).lower(), m.group(1)), t))

# aapt2-only syntax -> aapt v1: <macro> (inlined), <id name=..> -> <item type="id" ..>
macros, files = {}, []
for res in [app_res] + [os.path.join(d, "res") for d, _ in libs]:
    for root, _, names in os.walk(res):
        files += [os.path.join(root, n) for n in names if n.endswith(".xml")]
# framework attrs that Debian's framework-res.apk (API 29) knows
dump = subprocess.run(["aapt", "dump", "resources", fw], capture_output=True, text=True).stdout
known = set(re.findall(r"android:attr/([A-Za-z0-9_]+)", dump))
missing = set()
def styleable_attr(m):
    if m.group(1) in known:
        return m.group(0)
    missing.add(m.group(1))  # keep the R.styleable field name X_android_y, bound to a local attr
    return '<attr name="android_%s"' % m.group(1)
def drop_unknown(m):
    return m.group(0) if m.group(2) in known else m.group(1)
texts = {}
for p in files:
    t = open(p, encoding="utf-8").read()
    if "<macro" in t:
        for name, val in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', t, re.S):
            macros[name] = val.strip()
        t = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', "", t, flags=re.S)
    t = re.sub(r"<id(\s)", r'<item type="id"\1', t).replace("</id>", "</item>")
    t = t.replace("@navigation/", "@xml/")
    # <dimen>30%</dimen>: aapt v1 only takes fractions as <item type="dimen">
    t = re.sub(r'<dimen name="([^"]+)">\s*([-0-9.]+%p?)\s*</dimen>', r'<item name="\1" type="dimen">\2</item>', t)
    # <attr format=".." name="android:x"/> in a styleable: aapt v1 sees a redefinition of a framework attr
    t = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', t)
    t = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"', r'<attr name="\1"', t)
    t = re.sub(r'<attr name="android:([A-Za-z0-9_]+)"', styleable_attr, t)
    t = re.sub(r'\s*<item name="android:([A-Za-z0-9_]+)"[^>]*>[^<]*</item>',
               lambda m: m.group(0) if m.group(1) in known else "", t)
    if "/values" not in p:
        t = re.sub(r'(\s)android:([A-Za-z0-9_]+)="[^"]*"', drop_unknown, t)
    missing.update(re.findall(r'<attr name="android_([A-Za-z0-9_]+)"', t))  # also on re-runs
    texts[p] = t
macro_re = re.compile(r"@macro/([A-Za-z0-9_.]+)")
for _ in range(5):  # macros may refer to macros
    macros = {k: macro_re.sub(lambda m: macros.get(m.group(1), m.group(0)), v) for k, v in macros.items()}
for p, t in texts.items():
    t2 = macro_re.sub(lambda m: macros[m.group(1)], t)
    if t2 != open(p, encoding="utf-8").read():
        open(p, "w", encoding="utf-8").write(t2)

# aapt v1 rejects forward references (@id/x before any @+id/x): declare every referenced id
ids = set()
for t in texts.values():
    ids.update(re.findall(r'"@\+?id/([A-Za-z0-9_.]+)"', t))
ids_dir = os.path.join(target, "aar-ids", "res", "values")
os.makedirs(ids_dir, exist_ok=True)
with open(os.path.join(ids_dir, "ids.xml"), "w") as f:
    f.write("<resources>\n" + "".join(f'  <item type="id" name="{i}"/>\n' for i in sorted(ids))
            + "".join(f'  <attr name="android_{a}" format="reference|string|integer|boolean|color|float|dimension|fraction"/>\n' for a in sorted(missing))
            + "</resources>\n")

cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", os.path.join(base, "src/main/AndroidManifest.xml"), "-S", app_res]
for d, _ in libs:
    if os.path.isdir(os.path.join(d, "res")):
        cmd += ["-S", os.path.join(d, "res")]
cmd += ["-S", os.path.dirname(ids_dir)]
# the libraries' assets (libphonenumber's metadata...) go into the resources apk that Robolectric reads
assets = os.path.join(target, "app-assets")
shutil.rmtree(assets, ignore_errors=True)
for d, _ in libs:
    if os.path.isdir(os.path.join(d, "assets")):
        shutil.copytree(os.path.join(d, "assets"), assets, dirs_exist_ok=True)
if os.path.isdir(assets):
    cmd += ["-A", assets]
syms = os.path.join(target, "r-symbols")
os.makedirs(syms, exist_ok=True)
cmd += ["-I", fw, "-J", os.path.join(target, "r-aapt"), "--output-text-symbols", syms,
        "-F", os.path.join(target, "resources.ap_")]
os.makedirs(os.path.join(target, "r-aapt"), exist_ok=True)
if os.environ.get("APT_DEBUG"):
    print(" ".join(cmd))
subprocess.run(cmd, check=True)

def swap_id(v):
    if v >> 24 == 0x7f and (v >> 16) & 0xff in swap:
        return (v & 0xff00ffff) | ((swap[1] if (v >> 16) & 0xff == swap[0] else swap[0]) << 16)
    return v

def swap_value(b, o):  # Res_value at o: size u16, res0 u8, dataType u8, data u32; swap references/attributes
    if b[o + 3] in (0x01, 0x02, 0x07, 0x08):
        struct.pack_into("<I", b, o + 4, swap_id(struct.unpack_from("<I", b, o + 4)[0]))

def swap_arsc(b):
    pos = struct.unpack_from("<H", b, 2)[0]
    while pos < len(b):
        ctype, hsize, size = struct.unpack_from("<HHI", b, pos)
        if ctype == 0x0200:  # package: swap the two type names, then patch the type chunks
            type_strings = pos + struct.unpack_from("<I", b, pos + 268)[0]
            offs = type_strings + struct.unpack_from("<H", b, type_strings + 2)[0]
            a, z = offs + 4 * (swap[0] - 1), offs + 4 * (swap[1] - 1)
            b[a:a + 4], b[z:z + 4] = b[z:z + 4], b[a:a + 4]
            q = pos + hsize
            while q < pos + size:
                t2, h2, s2 = struct.unpack_from("<HHI", b, q)
                if t2 in (0x0201, 0x0202) and b[q + 8] in swap:
                    b[q + 8] = swap[1] if b[q + 8] == swap[0] else swap[0]
                if t2 == 0x0201:
                    count, start = struct.unpack_from("<II", b, q + 12)
                    for i in range(count):
                        off = struct.unpack_from("<I", b, q + h2 + 4 * i)[0]
                        if off == 0xFFFFFFFF:
                            continue
                        e = q + start + off
                        esize, flags = struct.unpack_from("<HH", b, e)
                        if flags & 1:  # map entry: parent, count, then (name, Res_value) pairs
                            struct.pack_into("<I", b, e + 8, swap_id(struct.unpack_from("<I", b, e + 8)[0]))
                            n = struct.unpack_from("<I", b, e + 12)[0]
                            for k in range(n):
                                m = e + esize + 12 * k
                                struct.pack_into("<I", b, m, swap_id(struct.unpack_from("<I", b, m)[0]))
                                swap_value(b, m + 4)
                        else:
                            swap_value(b, e + esize)
                q += s2
        pos += size if ctype != 0x0002 else hsize

def swap_xml(b):
    pos = struct.unpack_from("<H", b, 2)[0]
    while pos < len(b):
        ctype, hsize, size = struct.unpack_from("<HHI", b, pos)
        if ctype == 0x0180:  # resource map: the attribute ids
            for q in range(pos + hsize, pos + size, 4):
                struct.pack_into("<I", b, q, swap_id(struct.unpack_from("<I", b, q)[0]))
        elif ctype == 0x0102:  # start element: each attribute's typed value
            ext = pos + hsize
            start, asize, count = struct.unpack_from("<HHH", b, ext + 8)
            for k in range(count):
                swap_value(b, ext + start + asize * k + 12)
        elif ctype == 0x0104:  # CDATA
            swap_value(b, pos + hsize + 4)
        pos += size

if swap:
    ap = os.path.join(target, "resources.ap_")
    with zipfile.ZipFile(ap) as z:
        entries = [(i, bytearray(z.read(i))) for i in z.infolist()]
    with zipfile.ZipFile(ap, "w") as z:
        for info, data in entries:
            if info.filename == "resources.arsc":
                swap_arsc(data)
            elif info.filename.endswith(".xml") and data[:2] == b"\x03\x00":
                swap_xml(data)
            z.writestr(info, bytes(data))
    rtxt = os.path.join(target, "r-symbols", "R.txt")
    t = open(rtxt).read()
    open(rtxt, "w").write(re.sub(r"0x7f[0-9a-f]{6}", lambda m: "0x%08x" % swap_id(int(m.group(0), 16)), t))
rtxt = os.path.join(target, "r-symbols", "R.txt")
xml_ids = {l.split()[2]: l.split()[3] for l in open(rtxt) if l.startswith("int xml ")}
with open(rtxt, "a") as f:
    f.writelines(f"int navigation {n} {xml_ids[n]}\n" for n in navs)

# R classes: the app's from aapt's R.txt (all symbols); each library's with only the symbols in
# its own R.txt, ids taken from the app's (like AGP does) -> ~50x less Java to compile than --extra-packages
def read_rtxt(path):
    out = {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            out[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return out

def write_r(package, symbols):
    by_type = {}
    for (typ, name), (jtype, val) in sorted(symbols.items()):
        by_type.setdefault(typ, []).append(f"    public static final {jtype} {name} = {val};")
    body = "".join(f"  public static final class {t} {{\n" + "\n".join(v) + "\n  }\n" for t, v in sorted(by_type.items()))
    d = os.path.join(gen, *package.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w") as f:
        f.write(f"package {package};\n\npublic final class R {{\n{body}}}\n")

shutil.rmtree(gen, ignore_errors=True)
app = read_rtxt(os.path.join(syms, "R.txt"))
write_r(pkg, app)
lib_syms, unresolved = {}, 0
for d, p in libs:
    rt = os.path.join(d, "R.txt")
    if not p or p == pkg or not os.path.exists(rt):
        continue
    for key, (jtype, val) in read_rtxt(rt).items():
        if key in app:
            lib_syms.setdefault(p, {})[key] = app[key]
        else:  # e.g. only defined in a dropped -v30+ folder: keep the field so classes still link
            unresolved += 1
            lib_syms.setdefault(p, {})[key] = (jtype, "{ }" if jtype == "int[]" else "0")
# the Plotline SDK kept in the source tree reads its own resources (plotline_*) through so.plotline.insights.R
lib_syms["so.plotline.insights"] = {k: v for k, v in app.items() if "plotline" in k[1].lower()}
for p, s in lib_syms.items():
    write_r(p, s)
pkgs = sorted(lib_syms)

subprocess.run([sys.executable, os.path.join(base, "tools", "gen-bindings.py"), app_res, gen, rtxt, app_src,
                os.path.join(base, "stubs"), classes], check=True)

cfg = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(cfg, exist_ok=True)
with open(os.path.join(cfg, "test_config.properties"), "w") as f:
    f.write(f"android_merged_manifest={base}/src/main/AndroidManifest.xml\n"
            f"android_resource_apk={target}/resources.ap_\n"
            f"android_custom_package={pkg}\n")
print(f"android-prep: {len(libs)} AARs, R classes for {pkg} + {len(pkgs)} library packages"
      f" ({unresolved} library symbols not in the app's R.txt, set to 0)")
