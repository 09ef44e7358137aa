#!/usr/bin/env python3
"""Make an AAR's res/ digestible by Debian's aapt2 2.19 (Android 10 era) and its API-29 framework-res.apk.
Edits the extracted copy in place (never the AAR):
  * <macro name="m">VALUE</macro> (aapt2 of API 31+) : every @macro/m is replaced by VALUE, the macros removed.
  * resource dirs qualified -v30 and above are dropped (their android: references are not in API 29);
  * <attr name="android:X"/> for an X the framework lacks (FW_ATTRS file) becomes a local attr android_X."""
import os, re, sys
res = sys.argv[1]
import shutil
# 1. resource dirs only for API 30+ (e.g. values-v31 of material: @android:color/system_*) are dropped:
#    the framework-res.apk we link against is API 29, so their android: references do not exist there.
dropped = []
for d in sorted(os.listdir(res)):
    m = re.search(r'-v(\d+)(-|$)', d)
    if m and int(m.group(1)) > 29:
        shutil.rmtree(os.path.join(res, d)); dropped.append(d)
files = [os.path.join(dp, f) for dp, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
macros = {}
mre = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
for f in files:
    if os.path.basename(os.path.dirname(f)).startswith('values'):
        for n, v in mre.findall(open(f, encoding='utf-8').read()):
            macros[n] = v.strip()
def expand(v, depth=0):
    return re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: expand(macros[m.group(1)], depth + 1) if depth < 10 else m.group(0), v)
# 2. <attr name="android:X"/> in a declare-styleable where X is newer than the framework we link against
#    (core 1.7+: android:lStar) becomes a local attr android_X: the R field keeps the name the library
#    code was compiled against (Styleable_android_X); TypedArray.hasValue() on it is simply false.
fw = set(open(os.environ['FW_ATTRS']).read().split()) if os.environ.get('FW_ATTRS') else None
renamed = set()
def fix_attr(m):
    name = m.group(1)
    if fw is None or name in fw: return m.group(0)
    renamed.add(name); return '<attr name="android_%s" format="float|integer|reference|string|color|boolean|dimension|fraction"' % name
for f in files:
    s = open(f, encoding='utf-8').read(); t = s
    t = re.sub(r'<attr\s+name="android:([A-Za-z0-9_]+)"(?![^>]*format=)', fix_attr, t)
    if macros:
        t = mre.sub('', t)
        t = expand(t)
    if t != s:
        open(f, 'w', encoding='utf-8').write(t)
print(f'fix-aar-res: {res}: {len(macros)} macros expanded, dropped {dropped}, renamed android: attrs {sorted(renamed)}', file=sys.stderr)
