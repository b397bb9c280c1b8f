"""Writes aapt2 --stable-ids lines that keep, for each resource named in the given R.java files and present in
aapt2's R.txt, the id that R.java gives it."""
import re, sys

rtxt, out, *rjavas = sys.argv[1:]
present = set()
for line in open(rtxt):
    kind, typ, name = line.split()[:3]
    if typ != 'styleable':
        present.add((typ, name))
pins = {}
for path in rjavas:
    typ = None
    for line in open(path, encoding='utf-8'):
        m = re.search(r'class (\w+) \{', line)
        if m:
            typ = m.group(1)
            continue
        m = re.search(r'public static (?:final )?int (\w+) = (-?\d+|0x[0-9a-fA-F]+);', line)
        if m and typ and typ != 'styleable' and (typ, m.group(1)) in present:
            pins[(typ, m.group(1))] = int(m.group(2), 0) & 0xffffffff
with open(out, 'w') as f:
    for (typ, name), value in sorted(pins.items(), key=lambda p: p[1]):
        f.write(f'com.caldalia.reader:{typ}/{name} = 0x{value:08x}\n')
