#!/usr/bin/env python3
"""Compiles the app's resources with the libraries' ones, as the Android build would.

Run by Maven in generate-sources, after the AARs are copied to target/aars:
- each AAR's classes go into target/classes, so javac and the tests see them;
- each AAR's res/ is unpacked and three aapt2-only constructs that aapt v1 rejects are rewritten;
- aapt writes R for the app and every library package that has resources (androidx.cardview's R is
  committed, so its ids are pinned in a public.xml, with one entry of each other type to keep the
  type slots free), and the resource package that Robolectric loads.
"""
import glob
import os
import re
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
CARDVIEW_R = "src/main/java/androidx/cardview/R.java"


def unpack(target):
    libs = []
    for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
        out = os.path.join(target, "aar", os.path.basename(aar)[:-4])
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as j:
                    j.extractall(os.path.join(target, "classes"),
                                 [n for n in j.namelist() if not n.startswith("META-INF/")])
        res = os.path.join(out, "res")
        if os.path.isdir(res):
            fix_res(res)
        package = re.search(r'package="([^"]+)"', open(os.path.join(out, "AndroidManifest.xml")).read()).group(1)
        rtxt = os.path.join(out, "R.txt")
        size = os.path.getsize(rtxt) if os.path.exists(rtxt) else 0
        libs.append((size, package, res if os.path.isdir(res) else None))
    # A library's R.txt also lists its dependencies' resources: the larger comes first, so that a
    # library's own values win over those it builds on (the leftmost -S wins).
    libs.sort(key=lambda lib: -lib[0])
    return libs


def fix_res(res):
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        folder = os.path.basename(os.path.dirname(path))
        text = original = open(path, encoding="utf-8").read()
        if folder.startswith("values"):
            text = re.sub(r'<attr [^>]*name="android:[^>]*>', lambda m: re.sub(r'\s*format="[^"]*"', "", m.group()), text)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        elif folder.startswith("layout"):
            text = text.replace('"@id/', '"@+id/')
        if text != original:
            open(path, "w", encoding="utf-8").write(text)


def aapt(manifest, res_dirs, extra, gen, apk):
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK]
    for res in res_dirs:
        cmd += ["-S", res]
    cmd += ["-J", gen, "--extra-packages", ":".join(extra), "-F", apk]
    subprocess.run(cmd, check=True)


def public_xml(target, first_apk):
    dump = subprocess.run(["aapt", "dump", "resources", first_apk], check=True, capture_output=True,
                          text=True).stdout
    one_of_each = {}
    for res_type, name in re.findall(r"spec resource 0x\w+ [\w.]+:(\w+)/(\S+):", dump):
        one_of_each.setdefault(res_type, name)
    lines = []
    taken = {}
    for res_type, body in re.findall(r"static final class (\w+) \{(.*?)\n  \}", open(CARDVIEW_R).read(), re.S):
        if res_type == "styleable":
            continue
        for name, value in re.findall(r"int (\w+) = (\d+);", body):
            taken[res_type] = int(value) >> 16 & 0xff
            if res_type == "style":
                name = name.replace("_", ".")
            lines.append('<public type="%s" name="%s" id="0x%08x"/>' % (res_type, name, int(value)))
    free = (slot for slot in range(0x02, 0x100) if slot not in taken.values())
    for res_type, name in sorted(one_of_each.items()):
        if res_type not in taken:
            lines.append('<public type="%s" name="%s" id="0x7f%02x0000"/>' % (res_type, name, next(free)))
    values = os.path.join(target, "aapt", "public", "values")
    os.makedirs(values, exist_ok=True)
    with open(os.path.join(values, "public.xml"), "w") as f:
        f.write("<resources>\n" + "\n".join(lines) + "\n</resources>\n")
    return os.path.dirname(values)


def main(target, gen):
    libs = unpack(target)
    manifest = "src/main/AndroidManifest.xml"
    res_dirs = ["src/main/res"] + [res for _, _, res in libs if res]
    extra = [package for size, package, _ in libs if size > 0 and package != "androidx.cardview"]
    first = os.path.join(target, "aapt", "first")
    os.makedirs(first, exist_ok=True)
    aapt(manifest, res_dirs, extra, first, os.path.join(first, "resources.ap_"))
    public = public_xml(target, os.path.join(first, "resources.ap_"))
    os.makedirs(gen, exist_ok=True)
    aapt(manifest, [public] + res_dirs, extra, gen, os.path.join(target, "resources.ap_"))


if __name__ == "__main__":
    main(sys.argv[1], sys.argv[2])
